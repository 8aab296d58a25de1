package com.valsadex.talnevia;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.valsadex.locationsaverfinal.R;

import localapi.LocalApiServer;

/** What the tests share: contact rows, the main looper, location fixes and the local API server. */
public final class Fixtures {

	private Fixtures() {
	}

	/** Starts the local API server and points the app's "apiserver" setting at it; stop it with LocalApiServer.stop(). */
	public static void startServer() {
		// commit() writes at once, so the setting is stored before any screen reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("apiserver", LocalApiServer.start()).commit();
	}

	/** A rule that starts the local API server before each test, as startServer() does, and stops it after. */
	public static TestRule localApiServer() {
		return new ExternalResource() {
			@Override
			protected void before() {
				startServer();
			}

			@Override
			protected void after() {
				LocalApiServer.stop();
			}
		};
	}

	/** Inserts a contact row with no photos and returns its id. */
	public static long insertContact(String name, String phone, String address, String note, double latitude,
			double longtitude) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("phonenumber", phone);
		values.put("address", address);
		values.put("note", note);
		// Coordinates are stored as text; 21.03 is stored as "21.03".
		values.put("latitude", String.valueOf(latitude));
		values.put("longtitude", String.valueOf(longtitude));
		// A JSON photo list with no entries, so the row reads as a contact without photos.
		values.put("imagepath", "{\"imagejsonarray\":[]}");
		return new ContactDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.insert("contactlist", null, values);
	}

	/** Stores that text as the photo list of the contact of that name. */
	public static void setImagePath(String name, String imagepath) {
		ContentValues values = new ContentValues();
		values.put("imagepath", imagepath);
		// Matches by name, so every contact with that name is changed.
		new ContactDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.update("contactlist", values, "name = ?", new String[] { name });
	}

	/** One column of the contact of that name, or null when there is no such contact. */
	public static String contactColumn(String name, String column) {
		Cursor cursor = new ContactDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.query("contactlist", new String[] { column }, "name = ?", new String[] { name }, null, null, null);
		try {
			// With duplicate names, only the first matching row is read.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Runs the tasks queued on the main looper that are due now; later ones wait for the clock.
	 */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (for at most 5 s), for work on background threads. */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// Up to 200 rounds of 25 ms, about 5 s. It does not fail when the condition never holds,
		// so callers assert afterwards.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(25);
		}
		// A last pass runs whatever the background work posted just as the condition became true.
		idle();
	}

	/** Builds the screen that activity started last, with the intent it sent. */
	public static <T extends Activity> T next(Activity from, Class<T> screen) {
		// Taking the intent removes it from the record; with none started it is null and the next
		// line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The screen that the map's left drawer opens from that row. */
	public static <T extends Activity> T fromDrawer(int row, Class<T> screen) {
		MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		ListView rows = (ListView) map.findViewById(R.id.left_drawer);
		// The row gets a freshly built view, and its position doubles as its id.
		rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
		return next(map, screen);
	}

	/** Taps the row of the preference with that key. */
	public static void tapPreference(PreferenceActivity screen, String key) {
		ListView list = screen.getListView();
		int row = 0;
		// Compares by identity with the preference object, so the key must be shown on that
		// screen.
		while (list.getAdapter().getItem(row) != screen.findPreference(key)) {
			row++;
		}
		list.performItemClick(null, row, row);
		idle();
	}

	/** Taps the preference, then the item of its choice dialog; returns the item the dialog had checked. */
	public static int choose(PreferenceActivity screen, String key, int item) {
		tapPreference(screen, key);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Read before the click, since the click changes the checked item.
		int checked = dialog.getListView().getCheckedItemPosition();
		shadowOf(dialog).clickOnItem(item);
		return checked;
	}

	/**
	 * Feeds a fix at lat,lng on the provider through the LocationManager shadow of the context (the screen that
	 * listens), stamped with the clock, so that the location manager holds back fixes closer than a request's interval.
	 */
	public static void fix(Context context, String provider, double lat, double lng) {
		// The first idle lets pending work register its listener before the fix arrives.
		idle();
		Location location = new Location(provider);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setAccuracy(5);
		location.setTime(System.currentTimeMillis());
		// Both the wall-clock time and the elapsed time are stamped, so the interval check sees
		// the test clock.
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		idle();
	}
}
