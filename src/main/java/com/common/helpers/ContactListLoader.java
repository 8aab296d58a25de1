package com.common.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import com.valsadex.locationsaverfinal.R;
import com.valsadex.talnevia.DrawerItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers shared by the screens: the drawer rows, the default font, the letter avatar, and
 * the URLs and lookups of the map web services.
 */
public final class ContactListLoader {

	/**
	 * Background colours for letter avatars. getLetterBitmap picks one from the name's hash, so
	 * the same name always gets the same colour.
	 */
	private static final int[] AVATAR_COLORS = { 0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D,
			0xFFBA68C8, 0xFF4DB6AC, 0xFFA1887F, 0xFF90A4AE };

	/**
	 * The base address of the map web services (geocoding, directions, places), taken from the
	 * "apiserver" setting.
	 */
	public static String apiBase(Context context) {
		// With no saved "apiserver" setting, the public Google Maps host is used. Every path
		// appended to this value starts with "/", so a trailing slash in the setting would be
		// doubled.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("apiserver",
				"https://maps.googleapis.com");
	}

	/**
	 * The rows of the navigation drawer, in the order DrawerItemClickListener handles them: map,
	 * contacts, settings, lock pattern, backup.
	 */
	public static ArrayList<DrawerItem> loadDrawerItems(Context context) {
		// Rows must stay in the order given above. Inserting a row shifts the position of every
		// later row.
		ArrayList<DrawerItem> items = new ArrayList<DrawerItem>();
		items.add(new DrawerItem(context.getString(R.string.drawer_map), R.drawable.drawer_map));
		items.add(new DrawerItem(context.getString(R.string.drawer_contacts), R.drawable.drawer_contacts));
		items.add(new DrawerItem(context.getString(R.string.drawer_settings), R.drawable.drawer_settings));
		items.add(new DrawerItem(context.getString(R.string.drawer_lockpattern), R.drawable.drawer_lockpattern));
		items.add(new DrawerItem(context.getString(R.string.drawer_backup), R.drawable.drawer_backup));
		return items;
	}

	/**
	 * The Drive query filter "field equals value", used to find the backup file by its title.
	 */
	public static com.google.android.gms.drive.query.Filter equalsFilter(
			com.google.android.gms.drive.query.b field, String value) {
		return com.google.android.gms.drive.query.Filters.eq(field, value);
	}

	/**
	 * Replaces the Typeface static field of the given name (e.g. "SERIF") with the font in the
	 * given asset file.
	 */
	public static void setDefaultFont(Context context, String staticTypefaceFieldName,
			String fontAssetName) {
		final Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
		try {
			// The field is static and process-wide, so every later use of that default typeface
			// (e.g. Typeface.SERIF) gets the asset font. An unknown field name only prints the
			// stack trace and leaves the typeface as it was.
			final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
			staticField.setAccessible(true);
			// The target is null because the field is static.
			staticField.set(null, regular);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A square bitmap showing the first letter of the name on a colour chosen from the name.
	 */
	public static Bitmap getLetterBitmap(Context context, String name) {
		// The 48 dp side is converted to pixels; at density 2.0 this gives 96 px.
		int size = (int) (48 * context.getResources().getDisplayMetrics().density);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// A null or blank name still gets a background colour but no letter.
		String text = name == null ? "" : name.trim();
		// The remainder of hashCode can be negative, and abs maps it into 0..7. E.g. a hash of -13
		// gives -13 % 8 = -5, so index 5.
		canvas.drawColor(AVATAR_COLORS[Math.abs(text.hashCode() % AVATAR_COLORS.length)]);
		if (text.length() > 0) {
			// offsetByCodePoints takes the whole first code point, so a surrogate pair is not
			// split in half.
			String letter = text.substring(0, text.offsetByCodePoints(0, 1)).toUpperCase();
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.WHITE);
			paint.setTextSize(size * 0.6f);
			paint.setTextAlign(Paint.Align.CENTER);
			// Ascent is negative and descent positive, so subtracting half their sum centres the
			// glyph vertically. E.g. ascent -50 and descent 14 give y = size/2 + 18.
			float y = size / 2f - (paint.descent() + paint.ascent()) / 2f;
			canvas.drawText(letter, size / 2f, y, paint);
		}
		return bitmap;
	}

	/**
	 * The address of a point by reverse geocoding, or null when there is none or the request fails.
	 * Blocks on the network, so it must not run on the main thread.
	 */
	public static String getAddress(Context context, String latitude, String longitude) {
		// Latitude and longitude go into the query exactly as given, without encoding. The 10 s
		// limit applies to both connecting and reading.
		String body = fetch(apiBase(context) + "/maps/api/geocode/json?latlng=" + latitude + ","
				+ longitude + "&sensor=true", "UTF-8", 10000);
		if (body == null) {
			return null;
		}
		try {
			JSONObject response = new JSONObject(body);
			// Any status other than "OK", including a missing one, gives null.
			if (!"OK".equals(response.optString("status"))) {
				return null;
			}
			// Only the first result is used. A missing or empty results array throws
			// JSONException, which also gives null.
			return response.getJSONArray("results").getJSONObject(0).getString("formatted_address");
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The body of a GET of url decoded with charset, or null when the request fails. Blocks on the
	 * network, so it must not run on the main thread.
	 */
	public static String fetch(String url, String charset, int timeoutMillis) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(timeoutMillis);
			connection.setReadTimeout(timeoutMillis);
			// An HTTP error status makes getInputStream throw IOException, which ends as null.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			// All bytes are collected first and decoded once, so a multi-byte character split
			// across two reads stays intact.
			return out.toString(charset);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// disconnect runs after both success and failure.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * The directions request for a trip; travel mode 1 drives, 2 cycles, 3 walks. Alternatives are
	 * asked for so that several routes can be listed.
	 */
	public static String getDirectionsUrl(Context context, double originLatitude,
			double originLongitude, double destinationLatitude, double destinationLongitude,
			int travelMode, boolean avoidHighways, boolean avoidTolls, boolean avoidFerries) {
		// Any mode other than 2 or 3, including out-of-range values, means driving.
		String mode = "driving";
		if (travelMode == 2) {
			mode = "bicycling";
		} else if (travelMode == 3) {
			mode = "walking";
		}
		StringBuilder url = new StringBuilder(apiBase(context));
		url.append("/maps/api/directions/json?origin=").append(originLatitude).append(',')
				.append(originLongitude).append("&destination=").append(destinationLatitude)
				.append(',').append(destinationLongitude).append("&mode=").append(mode)
				.append("&alternatives=true");
		StringBuilder avoid = new StringBuilder();
		if (avoidHighways) {
			avoid.append("highways");
		}
		if (avoidTolls) {
			// "%7C" is an encoded "|" and goes only between values. E.g. tolls and ferries give
			// "tolls%7Cferries".
			avoid.append(avoid.length() > 0 ? "%7C" : "").append("tolls");
		}
		if (avoidFerries) {
			avoid.append(avoid.length() > 0 ? "%7C" : "").append("ferries");
		}
		// The avoid parameter is left out entirely when nothing is avoided.
		if (avoid.length() > 0) {
			url.append("&avoid=").append(avoid);
		}
		return url.toString();
	}
}
