/*
 * Drives the map screen under Robolectric and checks its left drawer: the weather text after a
 * simulated location fix, the screen each drawer row and button starts, the share prompt on Back,
 * and the Wi-Fi dialog when no network is active. weatherAt feeds a fix to whichever provider is
 * on and polls the four weather views that weather() joins. The weather test points the
 * "apiserver" preference at a local server, and its later checks rely on the weather the screen
 * kept from earlier lookups in the same test.
 */
package com.valsadex.talnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.talnevia.realtimetracking.AllContactsTrackNow;
import com.talnevia.realtimetracking.RealTimeExpandbleListView;
import com.valsadex.locationsaverfinal.R;

import localapi.LocalApiServer;

/**
 * The map screen's left drawer: the weather of the place the device is at, and its rows and buttons;
 * and Back with the drawers closed.
 */
@RunWith(RobolectricTestRunner.class)
public class MapDrawerTest {

	/**
	 * setup() runs the full create, start and resume lifecycle, so the returned screen's views and
	 * listeners are ready to use.
	 */
	private static MapActivity start() {
		return Robolectric.buildActivity(MapActivity.class).setup().get();
	}

	/** Feeds the screen a fix on the provider it listens to and waits for the weather it shows. */
	private static String weatherAt(MapActivity activity, double latitude, double longitude)
			throws InterruptedException {
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// Uses the network provider when it is on and GPS otherwise; the weather test turns
		// network on before its second screen, so later fixes go to that listener.
		String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
				? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
		// Keeps the text from before the fix so the loop below can tell when the screen has
		// updated.
		String before = weather(activity);
		Location fix = new Location(provider);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).simulateLocation(fix);
		// Polls at most 100 times, sleeping 20 ms and draining the main looper each time, so about
		// two seconds, and stops at the first change. If the text never changes, as when the
		// server is down, the whole wait runs and the old text is returned.
		for (int i = 0; i < 100 && weather(activity).equals(before); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return weather(activity);
	}

	/** Condition, current, highest and lowest temperature as the drawer shows them. */
	private static String weather(Activity activity) {
		// Joins the four views with single spaces, so the condition text and "24°", "27°" and
		// "19°" become one string that the tests compare whole.
		return text(activity, R.id.tvthoitiet) + " " + text(activity, R.id.temp) + " "
				+ text(activity, R.id.highesttem) + " " + text(activity, R.id.lowesttemp);
	}

	private static String text(Activity activity, int id) {
		// The cast and the dereference throw if the id is missing or is not a TextView.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void theWeatherShowsInCelsiusThenFahrenheitAndStaysWhenTheServerIsDown() throws Exception {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		String[] conditions = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.weatherconditions);
		// Stores the address that LocalApiServer.start returns under "apiserver"; the finally
		// block stops the server even when an assertion fails.
		preferences.edit().putString("apiserver", LocalApiServer.start()).commit();
		try {
			// Hoan Kiem Lake (places.tsv): code 26, 24 °C, high 27, low 19
			assertEquals(conditions[26] + " 24\u00b0 27\u00b0 19\u00b0", weatherAt(start(), 21.0288, 105.8522));

			// in Fahrenheit: the cached weather at once, then Ben Thanh Market's (code 30, 31/33/25 °C),
			// now with the network provider on (the screen's other listener)
			preferences.edit().putInt("tempunit", 0).commit();
			shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
					.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
			MapActivity activity = start();
			// With no fix yet, the new screen shows the weather kept from the last lookup,
			// converted: 24 °C is 75.2 °F and shows 75, 27 gives 80.6 and shows 81, and 19 gives
			// 66.2 and shows 66, so values are rounded to the nearest degree.
			assertEquals(conditions[26] + " 75\u00b0 81\u00b0 66\u00b0", weather(activity));
			// 31 °C is 87.8 °F and shows 88, 33 is 91.4 and shows 91, and 25 is exactly 77.
			assertEquals(conditions[30] + " 88\u00b0 91\u00b0 77\u00b0", weatherAt(activity, 10.7725, 106.698));
		} finally {
			LocalApiServer.stop();
		}
		// the server is down: the cached weather shows and stays
		MapActivity activity = start();
		// The "tempunit" of 0 written above still holds, so the kept Ben Thanh weather shows in
		// Fahrenheit.
		assertEquals(conditions[30] + " 88\u00b0 91\u00b0 77\u00b0", weather(activity));
		// The fix at a third place gets no answer, so weatherAt waits out its whole loop and the
		// text stays the same.
		assertEquals(conditions[30] + " 88\u00b0 91\u00b0 77\u00b0", weatherAt(activity, 16.064, 108.247));
	}

	@Test
	public void eachDrawerRowAndButtonOpensItsScreen() {
		MapActivity activity = start();
		ListView rows = (ListView) activity.findViewById(R.id.left_drawer);
		Class<?>[] screens = { MapActivity.class, AllContactsDisplay.class, SettingPreference.class,
				LockPatternPreference.class, BackupGoogleDriveActivity.class };
		// There are exactly five rows, each matched by position to the screen it starts; row 0
		// restarts the map screen itself.
		assertEquals(screens.length, rows.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
			// getNextStartedActivity removes the intent it returns, so each check sees only the
			// start caused by that click.
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		int[] buttons = { R.id.appinfolayout, R.id.tutorial, R.id.mytracklayout, R.id.tracknowlayout };
		Class<?>[] buttonScreens = { AppInfoTabHost.class, TutorialLeftMenu.class,
				RealTimeExpandbleListView.class, AllContactsTrackNow.class };
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			assertEquals(buttonScreens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		activity.findViewById(R.id.rateapplayout).performClick();
		// The rate row starts a view of a market URI that names the app's package, not a screen of
		// the app.
		assertEquals("market://details?id=com.valsadex.locationsaverfinal",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void backAsksForAShareOfTheAppUntilItIsShared() {
		MapActivity activity = start();
		activity.onBackPressed();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());

		prompt.findViewById(R.id.shareappbutton).performClick();

		// The started intent carries the ACTION_SEND in its EXTRA_INTENT extra, the way a chooser
		// wraps its target.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(activity.getString(R.string.usershare_content)
				+ " https://play.google.com/store/apps/details?id=com.valsadex.locationsaverfinal",
				send.getStringExtra(Intent.EXTRA_TEXT));
		// Sharing stores "usershareapp" as true and finishes the screen.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("usershareapp", false));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutANetworkTheMapOffersTheWifiSettings() {
		// Clearing the active network before start makes the screen show its dialog during setup.
		shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MapActivity activity = start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		dialog.findViewById(R.id.wifisettings).performClick();

		assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS,
				shadowOf(activity).getNextStartedActivity().getAction());
		// The Wi-Fi button both starts the settings screen and dismisses the dialog.
		assertFalse(dialog.isShowing());
	}
}
