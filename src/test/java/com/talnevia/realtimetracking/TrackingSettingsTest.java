/*
 * Tests the tracking settings and the location alert under Robolectric, reading back what they
 * store in the default shared preferences and the alert's effects on live tracking. Helpers walk
 * the app's own path from the map drawer through the contact list and the video choice dialog into
 * live tracking. alertAt feeds fixes and reads the alert layout, and reportRunning fakes the
 * running-service list so the alert's stop button has a service to stop. Each test runs inside the
 * rule from Fixtures.localApiServer.
 */
package com.talnevia.realtimetracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valsadex.talnevia.Fixtures.choose;
import static com.valsadex.talnevia.Fixtures.next;
import static com.valsadex.talnevia.Fixtures.tapPreference;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.valsadex.locationsaverfinal.R;
import com.valsadex.talnevia.Fixtures;
import com.valsadex.talnevia.MapActivity;

/** The tracking settings and the location alert: what each stores, and when the alert fires on live tracking. */
@RunWith(RobolectricTestRunner.class)
public class TrackingSettingsTest {

	/**
	 * These are the application's default preferences, which the preference screens write.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Rule
	public final TestRule server = Fixtures.localApiServer();

	private static void enterDistance(LocationAlert alert, String text) {
		// Opens the text preference's dialog, types into it and confirms; the idle lets posted
		// work, such as the refusal toast, run before the caller checks.
		tapPreference(alert, "minimumdistance");
		((EditTextPreference) alert.findPreference("minimumdistance")).getEditText().setText(text);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Fixtures.idle();
	}

	@Test
	public void eachSettingIsStoredAndADistanceThatIsNotWholeIsRefused() {
		AllContactsTrackNow trackNow = Robolectric.buildActivity(AllContactsTrackNow.class).setup().get();
		trackNow.findViewById(R.id.optiontv).performClick();
		SettingPreference settings = next(trackNow, SettingPreference.class);

		// choose returns the index selected before, as 0 and then 7 show. Index 7 stores 180 and
		// index 2 stores 5 under "reatimeinterval".
		assertEquals(0, choose(settings, "timeinterval", 7));
		assertEquals(180, prefs.getInt("reatimeinterval", 0));
		assertEquals(7, choose(settings, "timeinterval", 2));
		assertEquals(5, prefs.getInt("reatimeinterval", 0));

		tapPreference(settings, "locationalert");
		assertTrue(prefs.getBoolean("locationalertcheck", false));
		LocationAlert alert = next(settings, LocationAlert.class);
		tapPreference(alert, "soundalert");
		// Turning the sound alert on asks for confirmation first, so the positive button must be
		// clicked before the next preference.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		tapPreference(alert, "phonevibration");
		assertTrue(prefs.getBoolean("soundalert", false));
		assertTrue(prefs.getBoolean("phonevibration", false));
		assertEquals(0, choose(alert, "measureunit", 1));
		assertEquals(1, choose(alert, "measureunit", 0));
		assertEquals(0, prefs.getInt("measureunit", -1));

		// A whole number is accepted with no toast; "12.5" is refused with a toast and leaves
		// "150" stored.
		enterDistance(alert, "150");
		assertNull(ShadowToast.getTextOfLatestToast());
		enterDistance(alert, "12.5");
		assertEquals(alert.getString(R.string.wrongnumber), ShadowToast.getTextOfLatestToast());
		assertEquals("150", prefs.getString("minimumdistance", null));

		tapPreference(settings, "locationalert");
		assertFalse(prefs.getBoolean("locationalertcheck", true));
		// Switching the alert off opens no screen, unlike switching it on.
		assertNull(shadowOf(settings).getNextStartedActivity());
	}

	/**
	 * Opens tracking of the first contact from the map drawer's "track now" row, with video (choice 0, the camera)
	 * or without (1).
	 */
	static <T extends Activity> T trackNow(int choice, Class<T> screen) {
		MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		map.findViewById(R.id.tracknowlayout).performClick();
		AllContactsTrackNow trackNow = next(map, AllContactsTrackNow.class);
		ListView contacts = (ListView) trackNow.findViewById(R.id.contactsdisplaylistview);
		// Clicks the first contact; its adapter id is passed so the item-click handler gets the
		// real row id.
		contacts.performItemClick(null, 0, contacts.getAdapter().getItemId(0));
		((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listView1))
				.performItemClick(null, choice, choice);
		return next(trackNow, screen);
	}

	/** Opens live tracking without video and presses play. */
	private static GoogleMapRealTime track() {
		GoogleMapRealTime tracking = trackNow(1, GoogleMapRealTime.class);
		tracking.findViewById(R.id.realtime_playbutton).performClick();
		Fixtures.idle();
		return tracking;
	}

	/**
	 * Feeds a fix that many metres north of the contact; returns whether the alert shows. The shadow drops a
	 * provider's fix that comes sooner than the interval after its last one, so a second fix goes by network.
	 */
	private static boolean alertAt(GoogleMapRealTime tracking, String provider, double metresNorth) {
		// One degree of latitude is taken as 111320 m, so 90 m north adds about 0.000808 degrees.
		Fixtures.fix(tracking, provider, 21.0288 + metresNorth / 111320, 105.8522);
		return tracking.findViewById(R.id.realtime_soundlayout).getVisibility() == View.VISIBLE;
	}

	/** Has the system report the service as running, as it does while the alert sound plays. */
	static void reportRunning(Class<?> service) {
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, service);
		// The service list is replaced with one entry for the given class, so the screen sees it
		// as running.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
	}

	@Test
	public void theAlertFiresWithinTheDistanceInMetresOrFeetAndNotWhenOffAndItsStopEndsIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Fixtures.insertContact("Anna", "0901", "Hoan Kiem", "", 21.0288, 105.8522);
		// The alert is on, with a distance of 100 and with vibration and sound.
		prefs.edit().putBoolean("locationalertcheck", true).putString("minimumdistance", "100")
				.putBoolean("phonevibration", true).putBoolean("soundalert", true).commit();
		GoogleMapRealTime tracking = track();
		// A fix 120 m away is beyond 100 m and gives no alert; the next fix, at 90 m, alerts and
		// vibrates.
		assertFalse(alertAt(tracking, "gps", 120));
		assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertTrue(alertAt(tracking, "network", 90));
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		// The sound service starts only after some delay, so the test waits for it before reading
		// it.
		Fixtures.idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
		assertEquals(GoogleMapRealTime.SoundService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		reportRunning(GoogleMapRealTime.SoundService.class);
		// Stopping hides the alert layout and stops the service reported as running.
		tracking.findViewById(R.id.realtime_soundstop).performClick();
		assertEquals(View.INVISIBLE, tracking.findViewById(R.id.realtime_soundlayout).getVisibility());
		assertEquals(GoogleMapRealTime.SoundService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());

		// Unit 1 reads the 100 as feet, 30.48 m, so 40 m gives no alert and 25 m does.
		prefs.edit().putInt("measureunit", 1).commit();
		tracking = track();
		assertFalse(alertAt(tracking, "gps", 40));
		assertTrue(alertAt(tracking, "network", 25));
		tracking.soundTimer.cancel(); // its 15 s alert timer would start sounds in later tests

		prefs.edit().putBoolean("locationalertcheck", false).commit();
		// With the alert switched off, even a fix exactly at the contact shows nothing.
		assertFalse(alertAt(track(), "gps", 0));
	}
}
