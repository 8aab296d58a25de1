/*
 * Tests the contact panel of the map screen against real rows in the contact and favourite
 * databases. insertContact writes a "contactlist" row with the coordinates as text and an empty
 * image list. showContact opens the map by contact name, and one test opens it by content URI
 * instead. Each test then taps panel buttons and checks the started intents, the rows counted by
 * rows(), the favourite list and the markers on the static MapActivity.map.
 */
package com.valsadex.talnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.maps.model.Marker;
import com.valsadex.locationsaverfinal.R;
import com.valsadex.talnevia.drawpath.DrawPathOption;
import com.valsadex.talnevia.favoritecontact.FavoriteDbHelper;

/**
 * The contact's sliding panel of the map screen: shown from a marker or a contact list, delete, add to
 * favourites, call, SMS and directions.
 */
@RunWith(RobolectricTestRunner.class)
public class MapPanelTest {

	/** Returns the new row's id. */
	private static long insertContact(String name, String phone, String address, String note,
			String latitude, String longtitude) {
		// Sets every column the tests use; the coordinates go in as text, such as "21.0288", and
		// come back as doubles in the directions intent.
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("phonenumber", phone);
		values.put("address", address);
		values.put("note", note);
		values.put("latitude", latitude);
		values.put("longtitude", longtitude);
		values.put("imagepath", "{\"imagejsonarray\":[]}");
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
		return new ContactDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.insert("contactlist", null, values);
	}

	/** The map screen as a tap on a favourite opens it: the contact's marker and panel. */
	private static MapActivity showContact(String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
				.setAction("displayfavouritecontact").putExtra("contactname", name);
		return Robolectric.buildActivity(MapActivity.class, intent).setup().get();
	}

	private static String text(MapActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static long rows(String database, String name) {
		// Any table name other than "contactlist" is read through FavoriteDbHelper, so callers
		// pass one of the two table names the tests use.
		android.database.sqlite.SQLiteOpenHelper helper = database.equals("contactlist")
				? new ContactDatabaseHelper(RuntimeEnvironment.getApplication())
				: new FavoriteDbHelper(RuntimeEnvironment.getApplication());
		// Counts the rows whose name equals the given one: 0 after a delete and 1 after a single
		// favourite add.
		return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), database, "name = ?",
				new String[] { name });
	}

	@Test
	public void aContactMarkerOpensThePanelWithTheStoredTexts() throws Exception {
		insertContact("Hoan Kiem Lake", "0241", "Hang Trong, Hanoi", "by the turtle tower", "21.0288", "105.8522");
		insertContact("Bookshop", "0242", "Trang Tien, Hanoi", "open late", "21.0300", "105.8530");
		MapActivity activity = showContact("Hoan Kiem Lake");
		// "locate" in the panel puts a marker on every contact near the shown one
		activity.findViewById(R.id.panellocate).performClick();
		// The markers are not there straight after the tap, so the loop drains the main looper and
		// scans the markers up to 200 times with a 10 ms pause, about two seconds, until it finds
		// one titled "Bookshop".
		Marker bookshop = null;
		for (int i = 0; i < 200 && bookshop == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Marker marker : MapActivity.map.getMarkers()) {
				if ("Bookshop".equals(marker.getTitle())) {
					bookshop = marker;
				}
			}
			Thread.sleep(10);
		}
		// Bookshop lies about 0.0012° north of the lake, close enough to count as near the shown
		// contact.
		assertNotNull(bookshop);

		// A marker click fills the panel from that contact's row and moves the camera to it; the
		// latitude check allows an error of 1e-6.
		MapActivity.map.clickMarker(bookshop);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.contactpanel).getVisibility());
		assertEquals("Bookshop", text(activity, R.id.panelcontactname));
		assertEquals("0242", text(activity, R.id.panelphone));
		assertEquals("Trang Tien, Hanoi", text(activity, R.id.paneladdress));
		assertEquals("open late", text(activity, R.id.panelnote));
		assertEquals(21.0300, MapActivity.map.getCameraPosition().target.latitude, 1e-6);
	}

	@Test
	public void aContactOpenedFromTheListShowsItsPanel() {
		// Bookshop is inserted first so the opened contact has the later id; the panel has to
		// follow the id in the URI rather than take the first row.
		insertContact("Bookshop", "0242", "Trang Tien, Hanoi", "open late", "21.0300", "105.8530");
		long id = insertContact("Hoan Kiem Lake", "0241", "Hang Trong, Hanoi", "by the turtle tower", "21.0288", "105.8522");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("contacturi",
				Uri.withAppendedPath(ContactContentProvider.CONTENT_URI, String.valueOf(id)));
		MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();

		assertEquals(View.VISIBLE, activity.findViewById(R.id.contactpanel).getVisibility());
		assertEquals("Hoan Kiem Lake", text(activity, R.id.panelcontactname));
		assertEquals("Hang Trong, Hanoi", text(activity, R.id.paneladdress));
		// Opening by URI places a single marker, for the opened contact.
		assertEquals(1, MapActivity.map.getMarkers().size());
		assertEquals("Hoan Kiem Lake", MapActivity.map.getMarkers().get(0).getTitle());
	}

	@Test
	public void thePanelsCallSmsAndDirectionsButtonsSendTheContactOn() {
		insertContact("Hoan Kiem Lake", "0241", "Hang Trong, Hanoi", "by the turtle tower", "21.0288", "105.8522");
		MapActivity activity = showContact("Hoan Kiem Lake");
		// Intents here are read from the application's shadow, and each getNextStartedActivity
		// takes the oldest unread one, so each click is checked right after it.
		ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());

		activity.findViewById(R.id.panelcall).performClick();
		Intent call = application.getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The stored phone text goes into the URI unchanged, after "tel:".
		assertEquals(Uri.parse("tel:0241"), call.getData());

		activity.findViewById(R.id.panelsms).performClick();
		Intent sms = application.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals(Uri.parse("sms:0241"), sms.getData());

		activity.findViewById(R.id.paneldirections).performClick();
		Intent directions = application.getNextStartedActivity();
		// Directions open DrawPathOption with the stored coordinates as doubles under "latitude"
		// and "longtitude" and the name under "contactname".
		assertEquals(DrawPathOption.class.getName(), directions.getComponent().getClassName());
		assertEquals(21.0288, directions.getDoubleExtra("latitude", 0), 1e-9);
		assertEquals(105.8522, directions.getDoubleExtra("longtitude", 0), 1e-9);
		assertEquals("Hoan Kiem Lake", directions.getStringExtra("contactname"));
	}

	@Test
	public void deletingFromThePanelRemovesTheContactAndItsFavourite() {
		insertContact("Hoan Kiem Lake", "0241", "Hang Trong, Hanoi", "by the turtle tower", "21.0288", "105.8522");
		// The favourite row is written directly under the same name, so the delete has a favourite
		// to remove.
		ContentValues favourite = new ContentValues();
		favourite.put("name", "Hoan Kiem Lake");
		favourite.put("phonenumber", "0241");
		new FavoriteDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.insert("favouritecontactlist", null, favourite);
		MapActivity activity = showContact("Hoan Kiem Lake");

		activity.findViewById(R.id.paneldelete).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The delete runs on the positive button of the confirmation dialog; the looper is drained
		// so any posted work finishes before the checks.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(0, rows("contactlist", "Hoan Kiem Lake"));
		assertEquals(0, rows("favouritecontactlist", "Hoan Kiem Lake"));
		// The right drawer list, the panel and the markers all update in the open screen, not just
		// the tables.
		assertEquals(0, ((ListView) activity.findViewById(R.id.favouritelist)).getAdapter().getCount());
		assertEquals(View.GONE, activity.findViewById(R.id.contactpanel).getVisibility());
		assertEquals(0, MapActivity.map.getMarkers().size());
	}

	@Test
	public void addingAFavouriteListsItInTheRightDrawerOnce() {
		insertContact("Hoan Kiem Lake", "0241", "Hang Trong, Hanoi", "by the turtle tower", "21.0288", "105.8522");
		MapActivity activity = showContact("Hoan Kiem Lake");
		ListView favourites = (ListView) activity.findViewById(R.id.favouritelist);
		// The favourites list starts empty because no favourite row exists yet.
		assertEquals(0, favourites.getAdapter().getCount());

		activity.findViewById(R.id.panelfavourite).performClick();
		assertEquals(1, rows("favouritecontactlist", "Hoan Kiem Lake"));
		assertEquals(1, favourites.getAdapter().getCount());
		// Builds the first row's view so its title text can be checked.
		View row = favourites.getAdapter().getView(0, null, favourites);
		assertEquals("Hoan Kiem Lake", ((TextView) row.findViewById(R.id.title)).getText().toString());

		activity.findViewById(R.id.panelfavourite).performClick();
		// A second tap shows the "favouritecontactexist" toast, and no second row appears in the
		// table or the list.
		assertEquals(activity.getString(R.string.favouritecontactexist), ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows("favouritecontactlist", "Hoan Kiem Lake"));
		assertEquals(1, favourites.getAdapter().getCount());
	}
}
