/*
 * Tests the contact form, opened either from a long-pressed map point or from the Edit button of a
 * contact's panel. Rows is a provider registered under both the media and the contacts
 * authorities. It answers the form's lookups of picked contacts, phones and gallery photos, and it
 * gives each camera shot a new media URI that maps to a file path. Each test starts the local API
 * server, fills in the form, feeds back the results of the activities it starts, then checks what
 * Save or Cancel left in the contact and favourite databases.
 */
package com.valsadex.talnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.maps.model.LatLng;
import com.valsadex.locationsaverfinal.R;
import com.valsadex.talnevia.favoritecontact.FavoriteDbHelper;

import localapi.LocalApiServer;

/** The contact form (ContactInput): a new contact from a map point, and an edit from the contact panel. */
@RunWith(RobolectricTestRunner.class)
public class ContactInputTest {

	/** The device's media and contacts providers: one row (column, value) per URI; a media scan adds a photo. */
	public static final class Rows extends ContentProvider {
		/**
		 * Shared by both registrations and static, so setUp clears it before each test.
		 */
		static final Map<Uri, String[]> ROWS = new HashMap<>();

		/**
		 * Returns the URI so that a test can store a row and pass its URI in one expression.
		 */
		static Uri put(Uri uri, String column, String value) {
			ROWS.put(uri, new String[] { column, value });
			return uri;
		}

		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, put(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					String.valueOf(ROWS.size() + 1)), MediaStore.Images.Media.DATA, path));
			return out;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query returns a single row with a single column, named as stored for that URI,
			// whatever projection or selection is asked for.
			MatrixCursor cursor = new MatrixCursor(new String[] { ROWS.get(uri)[0] });
			cursor.addRow(new Object[] { ROWS.get(uri)[1] });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUp() {
		Fixtures.startServer();
		Rows.ROWS.clear();
		// One Rows class serves the media store and the contacts provider, so every stored row is
		// visible under both authorities.
		Robolectric.setupContentProvider(Rows.class, MediaStore.AUTHORITY);
		Robolectric.setupContentProvider(Rows.class, ContactsContract.AUTHORITY);
	}

	@After
	public void tearDown() {
		LocalApiServer.stop();
	}

	/** The form as the map opens it for a long-pressed point and its Save button. */
	private static ContactInput fromMap() throws InterruptedException {
		MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		// A long press on the map adds a marker. The test waits until exactly one exists before it
		// presses Save.
		MapActivity.map.longClickMap(new LatLng(21.0289, 105.8523));
		Fixtures.idleUntil(() -> MapActivity.map.getMarkers().size() == 1);
		map.findViewById(R.id.savecontact).performClick();
		Intent[] form = new Intent[1];
		// The form may start only after the looper has run, so the intent is captured inside the
		// wait. The one-element array lets the lambda assign it.
		Fixtures.idleUntil(() -> (form[0] = shadowOf(map).getNextStartedActivity()) != null);
		return Robolectric.buildActivity(ContactInput.class, form[0]).setup().get();
	}

	/** The form as the Edit button of the contact panel on the map opens it. */
	private static ContactInput fromPanel(String name) {
		MapActivity map = Robolectric.buildActivity(MapActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				MapActivity.class).setAction("displayfavouritecontact").putExtra("contactname", name)).setup().get();
		map.findViewById(R.id.paneledit).performClick();
		// The Edit button starts the form directly, so the recorded intent is available without
		// waiting.
		return Robolectric.buildActivity(ContactInput.class, shadowOf(map).getNextStartedActivity()).setup().get();
	}

	private static void type(Activity activity, int field, String text) {
		((EditText) activity.findViewById(field)).setText(text);
	}

	/** A tap on the photo pager, then a button of the add/remove dialog it opens. */
	private static void tapPhotos(ContactInput input, int button) {
		// One tap on the pager opens the add/remove dialog, and the given button of that dialog is
		// clicked.
		ViewPager pager = (ViewPager) input.findViewById(R.id.view_pager);
		long now = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	/** Add photo, then the photo dialog's camera or gallery button; returns the intent it starts. */
	private static ShadowActivity.IntentForResult addPhotoWith(ContactInput input, int source) {
		// button1 of the first dialog is Add. The photo dialog it opens then offers the camera or
		// the gallery.
		tapPhotos(input, R.id.button1);
		ShadowDialog.getLatestDialog().findViewById(source).performClick();
		return shadowOf(input).getNextStartedActivityForResult();
	}

	private static String jpeg(File file) throws IOException {
		// Parent folders are created first, because the camera folder and DCIM may not exist yet
		// in the test's storage.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file.getPath();
	}

	private static List<String> photos(String name) throws JSONException {
		// The stored photos are the imagejsonarray list inside the JSON in the imagepath column,
		// in order.
		JSONArray paths = new JSONObject(Fixtures.contactColumn(name, "imagepath")).getJSONArray("imagejsonarray");
		String[] list = new String[paths.length()];
		for (int i = 0; i < list.length; i++) {
			list[i] = paths.getString(i);
		}
		return Arrays.asList(list);
	}

	private static long rows(String name) {
		// Counts names case-insensitively, so a name differing only in case counts as the same.
		return DatabaseUtils.queryNumEntries(new ContactDatabaseHelper(RuntimeEnvironment.getApplication())
				.getReadableDatabase(), "contactlist", "name = ? COLLATE NOCASE", new String[] { name });
	}

	/** A camera app that answers the form's photo request. */
	private static void installCamera() {
		// Registers an activity for ACTION_IMAGE_CAPTURE, so the package manager finds an app for
		// the camera intent.
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "com.example.camera";
		camera.activityInfo.name = "com.example.camera.Shoot";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
	}

	@Test
	public void aSavedPlaceHoldsItsPointAddressAndPhotosFromCameraAndGallery() throws Exception {
		installCamera();
		ContactInput input = fromMap();
		type(input, R.id.contactname, "Old Quarter");
		type(input, R.id.phonenumber, "0241");
		type(input, R.id.note, "silk shops");

		ShadowActivity.IntentForResult shot = addPhotoWith(input, R.id.takephoto);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		// The camera's output URI maps, through Rows, to a file in "Google map folder" on external
		// storage. The JPEG is written there before the result arrives, as a camera app would do.
		File cameraFile = new File(Rows.ROWS.get(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))[1]);
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Google map folder"), cameraFile.getParentFile());
		jpeg(cameraFile);
		shadowOf(input).receiveResult(shot.intent, Activity.RESULT_OK, null);

		ShadowActivity.IntentForResult pick = addPhotoWith(input, R.id.fromgallery);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		String galleryPhoto = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/market.jpg"));
		Uri picked = Rows.put(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "12"),
				MediaStore.Images.Media.DATA, galleryPhoto);
		shadowOf(input).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		// Two photos give three pages; the pager holds one page more than the photos.
		assertEquals(3, ((ViewPager) input.findViewById(R.id.view_pager)).getAdapter().getCount());

		input.findViewById(R.id.saveinformation).performClick();

		assertEquals(input.getString(R.string.contactsaved), ShadowToast.getTextOfLatestToast());
		assertTrue(input.isFinishing());
		assertEquals("0241", Fixtures.contactColumn("Old Quarter", "phonenumber"));
		assertEquals("silk shops", Fixtures.contactColumn("Old Quarter", "note"));
		// The coordinates come from the long-pressed point, and the address comes from the local
		// API server.
		assertEquals("21.0289", Fixtures.contactColumn("Old Quarter", "latitude"));
		assertEquals("105.8523", Fixtures.contactColumn("Old Quarter", "longtitude"));
		assertEquals("Hang Trong, Hoan Kiem, Hanoi, Vietnam", Fixtures.contactColumn("Old Quarter", "address"));
		// Photos are saved in the order they were added, the camera shot first.
		assertEquals(Arrays.asList(cameraFile.getPath(), galleryPhoto), photos("Old Quarter"));
	}

	@Test
	public void anEmptyNameOrAnExistingNameInAnotherCaseIsRefusedAndCancelStoresNothing() throws Exception {
		Fixtures.insertContact("Hoan Kiem Lake", "0241", "Hang Trong, Hanoi", "", 21.0288, 105.8522);
		ContactInput input = fromMap();

		// An empty name is refused first. A name that matches an existing one in another case is
		// refused next, and the form stays open with one row for that name. Cancel then closes the
		// form without storing the new name.
		input.findViewById(R.id.saveinformation).performClick();
		assertEquals(input.getString(R.string.namenotnull), ShadowToast.getTextOfLatestToast());

		type(input, R.id.contactname, "HOAN KIEM LAKE");
		input.findViewById(R.id.saveinformation).performClick();
		assertEquals(input.getString(R.string.nameexist), ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows("Hoan Kiem Lake"));
		assertFalse(input.isFinishing());

		type(input, R.id.contactname, "Old Quarter");
		input.findViewById(R.id.cancel).performClick();
		assertTrue(input.isFinishing());
		assertEquals(0, rows("Old Quarter"));
	}

	@Test
	public void theNameAndThePhoneComeFromTheDeviceContacts() throws Exception {
		ContactInput input = fromMap();

		// A long click on the name field starts the picker on the contacts URI. The returned
		// contact URI is then read through Rows for its display name, and the phone field works
		// the same way.
		input.findViewById(R.id.contactname).performLongClick();
		ShadowActivity.IntentForResult pickContact = shadowOf(input).getNextStartedActivityForResult();
		assertEquals(ContactsContract.Contacts.CONTENT_URI, pickContact.intent.getData());
		Uri contact = Rows.put(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"),
				ContactsContract.Contacts.DISPLAY_NAME, "Nguyen Van An");
		shadowOf(input).receiveResult(pickContact.intent, Activity.RESULT_OK, new Intent().setData(contact));

		input.findViewById(R.id.phonenumber).performLongClick();
		ShadowActivity.IntentForResult pickPhone = shadowOf(input).getNextStartedActivityForResult();
		assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pickPhone.intent.getData());
		Uri phone = Rows.put(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "9"),
				ContactsContract.CommonDataKinds.Phone.NUMBER, "0903 123 456");
		shadowOf(input).receiveResult(pickPhone.intent, Activity.RESULT_OK, new Intent().setData(phone));

		assertEquals("Nguyen Van An", ((EditText) input.findViewById(R.id.contactname)).getText().toString());
		assertEquals("0903 123 456", ((EditText) input.findViewById(R.id.phonenumber)).getText().toString());
	}

	@Test
	public void anEditRenamesTheContactAndItsFavourite() {
		// A favourite row with the same name lets the test check that the rename reaches the
		// favourite table too.
		Fixtures.insertContact("Hoan Kiem Lake", "0241", "Hang Trong, Hanoi", "turtle tower", 21.0288, 105.8522);
		ContentValues favourite = new ContentValues();
		favourite.put("name", "Hoan Kiem Lake");
		favourite.put("phonenumber", "0241");
		new FavoriteDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.insert("favouritecontactlist", null, favourite);
		ContactInput input = fromPanel("Hoan Kiem Lake");
		assertEquals("turtle tower", ((EditText) input.findViewById(R.id.note)).getText().toString());

		type(input, R.id.contactname, "Turtle Lake");
		type(input, R.id.phonenumber, "0249");
		input.findViewById(R.id.saveinformation).performClick();

		// The old name is gone while the unedited latitude is kept. After saving, the form starts
		// the map.
		assertEquals(0, rows("Hoan Kiem Lake"));
		assertEquals("0249", Fixtures.contactColumn("Turtle Lake", "phonenumber"));
		assertEquals("21.0288", Fixtures.contactColumn("Turtle Lake", "latitude"));
		assertEquals(1, DatabaseUtils.queryNumEntries(new FavoriteDbHelper(RuntimeEnvironment.getApplication())
				.getReadableDatabase(), "favouritecontactlist", "name = ?", new String[] { "Turtle Lake" }));
		assertEquals(MapActivity.class.getName(),
				shadowOf(input).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void removingTheShownPhotoKeepsTheOthers() throws Exception {
		File folder = RuntimeEnvironment.getApplication().getFilesDir();
		String first = jpeg(new File(folder, "a.jpg")), second = jpeg(new File(folder, "b.jpg")),
				third = jpeg(new File(folder, "c.jpg"));
		Fixtures.insertContact("Hoan Kiem Lake", "0241", "Hang Trong, Hanoi", "", 21.0288, 105.8522);
		ContentValues values = new ContentValues();
		values.put("imagepath", new JSONObject().put("imagejsonarray",
				new JSONArray(Arrays.asList(first, second, third))).toString());
		new ContactDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.update("contactlist", values, null, null);
		ContactInput input = fromPanel("Hoan Kiem Lake");
		ViewPager pager = (ViewPager) input.findViewById(R.id.view_pager);
		// Three photos give four pages.
		assertEquals(4, pager.getAdapter().getCount());

		// Page 2 shows the second photo, b.jpg, since page 0 is the extra page. Removing it leaves
		// four pages minus one, and the saved list a.jpg, c.jpg.
		pager.setCurrentItem(2, false);
		tapPhotos(input, R.id.button2);
		assertEquals(3, pager.getAdapter().getCount());
		input.findViewById(R.id.saveinformation).performClick();

		assertEquals(Arrays.asList(first, third), photos("Hoan Kiem Lake"));
	}

	@Test
	public void aPhotoAddedAndAShotTakenWhileTheFormIsRecreatedAreBothSaved() throws Exception {
		installCamera();
		ContactInput input = fromMap();
		type(input, R.id.contactname, "Old Quarter");
		ShadowActivity.IntentForResult pick = addPhotoWith(input, R.id.fromgallery);
		String galleryPhoto = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/market.jpg"));
		shadowOf(input).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Rows.put(
				Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "12"), MediaStore.Images.Media.DATA,
				galleryPhoto)));
		ShadowActivity.IntentForResult shot = addPhotoWith(input, R.id.takephoto);
		File cameraFile = new File(Rows.ROWS.get(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))[1]);
		jpeg(cameraFile);

		Bundle state = new Bundle();
		// The form is rebuilt from its saved state while the camera request is still open. The
		// result then goes to the new instance, which must still know the shot's file as well as
		// the gallery photo added earlier.
		input.onSaveInstanceState(state);
		ContactInput recreated = Robolectric.buildActivity(ContactInput.class, input.getIntent()).setup(state).get();
		shadowOf(recreated).receiveResult(shot.intent, Activity.RESULT_OK, null);
		assertEquals(3, ((ViewPager) recreated.findViewById(R.id.view_pager)).getAdapter().getCount());
		recreated.findViewById(R.id.saveinformation).performClick();

		assertEquals(Arrays.asList(galleryPhoto, cameraFile.getPath()), photos("Old Quarter"));
	}
}
