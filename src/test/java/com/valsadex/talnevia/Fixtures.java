package com.valsadex.talnevia;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import localapi.LocalApiServer;

/** What the tests share: contact rows, the main looper, location fixes and the local API server. */
public final class Fixtures {

	private Fixtures() {
	}

	/** Starts the local API server and points the app's "apiserver" setting at it; stop it with LocalApiServer.stop(). */
	public static void startServer() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("apiserver", LocalApiServer.start()).commit();
	}

	/** Inserts a contact row with no photos and returns its id. */
	public static long insertContact(String name, String phone, String address, String note, double latitude,
			double longtitude) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("phonenumber", phone);
		values.put("address", address);
		values.put("note", note);
		values.put("latitude", String.valueOf(latitude));
		values.put("longtitude", String.valueOf(longtitude));
		values.put("imagepath", "{\"imagejsonarray\":[]}");
		return new ContactDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.insert("contactlist", null, values);
	}

	/** One column of the contact of that name, or null when there is no such contact. */
	public static String contactColumn(String name, String column) {
		Cursor cursor = new ContactDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.query("contactlist", new String[] { column }, "name = ?", new String[] { name }, null, null, null);
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (for at most 5 s), for work on background threads. */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(25);
		}
		idle();
	}

	/** Feeds a fix at lat,lng on the provider through the LocationManager shadow of the context (the screen that listens). */
	public static void fix(Context context, String provider, double lat, double lng) {
		idle();
		Location location = new Location(provider);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setAccuracy(5);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		idle();
	}
}
