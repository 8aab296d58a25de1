/*
 * Tests the all-contacts screen, reached from the map's left drawer, against three contacts seeded
 * before each test: their order, their avatars, search as you type, the intent a tap starts, and
 * delete with undo. storedRows takes a snapshot of every stored column but the id, so undo is
 * checked against the rows exactly as they were. The local API server is started for each test and
 * stopped after it.
 */
package com.valsadex.talnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.common.helpers.ContactListLoader;
import com.valsadex.locationsaverfinal.R;

import localapi.LocalApiServer;

/** The all-contacts screen (AllContactsDisplay), opened from the map's left drawer. */
@RunWith(RobolectricTestRunner.class)
public class AllContactsDisplayTest {

	@Before
	public void setUp() {
		Fixtures.startServer();
		// Names are in mixed case, so the expected order shows whether sorting ignores case.
		Fixtures.insertContact("banana stand", "0241", "Hang Be, Hanoi", "", 21.0335, 105.8545);
		Fixtures.insertContact("Cafe Giang", "0242", "Hang Gai, Hanoi", "egg coffee", 21.0330, 105.8520);
		Fixtures.insertContact("Apple shop", "0243", "Trang Tien, Hanoi", "", 21.0250, 105.8560);
	}

	@After
	public void tearDown() {
		LocalApiServer.stop();
	}

	/** The screen as the drawer's second row (contacts) opens it. */
	private static AllContactsDisplay open() {
		return Fixtures.fromDrawer(1, AllContactsDisplay.class);
	}

	private static ListView list(AllContactsDisplay display) {
		return (ListView) display.findViewById(R.id.contactsdisplaylistview);
	}

	private static List<String> names(AllContactsDisplay display) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list(display).getAdapter().getCount(); i++) {
			// Reads the adapter's current items, so the result reflects any active search filter.
			names.add((String) list(display).getAdapter().getItem(i));
		}
		return names;
	}

	/** The first shown view with that text (the action bar's, the snack bar's). */
	private static View shown(AllContactsDisplay display, String text) {
		ArrayList<View> found = new ArrayList<View>();
		display.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Fails with the searched text as its message, so callers also use it just to assert that
		// text is on screen.
		assertFalse(text, found.isEmpty());
		return found.get(0);
	}

	/** Every stored column but the row id, row by row in name order. */
	private static List<String> storedRows() {
		// Columns are listed explicitly to leave out _id, and rows are ordered by name, so
		// snapshots before and after undo line up.
		Cursor cursor = new ContactDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().query(
				"contactlist", new String[] { "name", "phonenumber", "address", "note", "longtitude", "latitude",
						"imagepath", "lasttimevisit", "realtime" }, null, null, null, null, "name");
		List<String> rows = new ArrayList<String>();
		while (cursor.moveToNext()) {
			StringBuilder row = new StringBuilder();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				// A null column is appended as "null", so unset columns still compare.
				row.append(cursor.getString(i)).append('|');
			}
			rows.add(row.toString());
		}
		cursor.close();
		return rows;
	}

	@Test
	public void theListIsSortedByNameWithALetterAvatarWhereThereIsNoPhoto() throws Exception {
		File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "apple.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// Writes a real 8x8 JPEG so that the path decodes; the stored list puts a missing file
			// before it.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ContentValues values = new ContentValues();
		values.put("imagepath", "{\"imagejsonarray\":[\"/gone.jpg\",\"" + photo.getPath() + "\"]}");
		new ContactDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.update("contactlist", values, "name = ?", new String[] { "Apple shop" });
		AllContactsDisplay display = open();

		// "banana stand" sits between the two capitalised names, so the sort ignores case.
		assertEquals(Arrays.asList("Apple shop", "banana stand", "Cafe Giang"), names(display));
		ImageView avatar = (ImageView) list(display).getAdapter().getView(1, null, list(display))
				.findViewById(R.id.list_image);
		// Position 1 has no photo; its avatar is compared pixel by pixel with the letter bitmap
		// for its name.
		assertTrue(((BitmapDrawable) avatar.getDrawable()).getBitmap()
				.sameAs(ContactListLoader.getLetterBitmap(display, "banana stand")));
		ImageView withPhoto = (ImageView) list(display).getAdapter().getView(0, null, list(display))
				.findViewById(R.id.list_image);
		// The photo loads asynchronously through Glide, so the test waits until a drawable is set.
		Fixtures.idleUntil(() -> withPhoto.getDrawable() != null);
		assertTrue(withPhoto.getDrawable() instanceof GlideBitmapDrawable);
	}

	@Test
	public void aStoredPhotoListThatIsEmptyOrLacksItsKeyGivesALetterAvatar() {
		// Covers an empty string and an object without the key, at positions 1 and 2.
		Fixtures.setImagePath("banana stand", "");
		Fixtures.setImagePath("Cafe Giang", "{}");
		AllContactsDisplay display = open();

		for (int i = 1; i < 3; i++) {
			String name = names(display).get(i);
			ImageView avatar = (ImageView) list(display).getAdapter().getView(i, null, list(display))
					.findViewById(R.id.list_image);
			assertTrue(name, ((BitmapDrawable) avatar.getDrawable()).getBitmap()
					.sameAs(ContactListLoader.getLetterBitmap(display, name)));
		}
	}

	@Test
	public void searchAsYouTypeNarrowsTheList() {
		AllContactsDisplay display = open();
		Fixtures.idle();
		SearchView search = (SearchView) display.findViewById(R.id.search);

		// "an" matches inside words in two names and not in "Apple shop"; their order is not
		// checked.
		search.setQuery("an", false);
		assertEquals(2, names(display).size());
		assertTrue(names(display).containsAll(Arrays.asList("banana stand", "Cafe Giang")));
		search.setQuery("ang", false);
		assertEquals(Arrays.asList("Cafe Giang"), names(display));
	}

	@Test
	public void aTapOpensTheContactOnTheMap() {
		AllContactsDisplay display = open();
		ListView list = list(display);

		// Position 2 is the contact inserted second, so the uri ends in its row id, 2, and not in
		// its list position.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, list.getAdapter().getItemId(2));

		Uri contact = shadowOf(display).getNextStartedActivity().getParcelableExtra("contacturi");
		assertEquals(Uri.withAppendedPath(ContactContentProvider.CONTENT_URI, "2"), contact);
	}

	@Test
	public void deletingTwoSelectedContactsThenUndoBringsBothBackInFull() {
		ContentValues values = new ContentValues();
		values.put("imagepath", "{\"imagejsonarray\":[\"/sdcard/Google map folder/JPEG_1.jpg\"]}");
		values.put("lasttimevisit", "Mon, 3 Feb 2020, 14:05:09");
		values.put("realtime", "");
		new ContactDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.update("contactlist", values, null, null);
		List<String> before = storedRows();
		AllContactsDisplay display = open();

		list(display).setItemChecked(0, true);
		list(display).setItemChecked(2, true);
		// The idle lets the action mode appear before its Delete item is looked up by text.
		Fixtures.idle();
		shown(display, display.getString(R.string.delete)).performClick();

		assertEquals(Arrays.asList("banana stand"), names(display));
		assertEquals(1, storedRows().size());
		// The message starts with the number of contacts deleted.
		shown(display, "2 " + display.getString(R.string.contactsdeleted));
		shown(display, display.getString(R.string.undo)).performClick();

		assertEquals(before, storedRows());
		assertEquals(Arrays.asList("Apple shop", "banana stand", "Cafe Giang"), names(display));
	}

	@Test
	public void deletingAContactWithUnsetColumnsThenUndoBringsItBack() {
		// Here the columns stay as inserted, so undo must restore nulls as well.
		List<String> before = storedRows();
		AllContactsDisplay display = open();

		list(display).setItemChecked(1, true);
		Fixtures.idle();
		shown(display, display.getString(R.string.delete)).performClick();
		assertEquals(2, storedRows().size());
		shown(display, display.getString(R.string.undo)).performClick();

		assertEquals(before, storedRows());
	}
}
