/*
 * Changes settings through the settings screen opened from the map drawer and checks their effect.
 * It covers the map type, search range and share mode as the map screen uses them, each dialog
 * preselecting the stored choice, and the restart prompt after a language change.
 */
package com.valsadex.talnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.valsadex.locationsaverfinal.R;

import localapi.LocalApiServer;

/** The settings screen, opened from the map's drawer: each choice, and where the app uses it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Runs after every test, including the ones that never started the server.
	 */
	@After
	public void stopServer() {
		LocalApiServer.stop();
	}

	/** The settings screen as the map drawer's third row opens it. */
	private static SettingPreference openSettings() {
		// Index 2 is the third drawer row, which MapDrawerTest also ties to SettingPreference.
		return Fixtures.fromDrawer(2, SettingPreference.class);
	}

	@Test
	public void theMapTypeRangeAndShareModeChosenReachTheMap() throws InterruptedException {
		Fixtures.startServer();
		// Both contacts lie north-east of the fix given below, and with the 100 m range only the
		// first falls inside.
		Fixtures.insertContact("Market stall", "0123", "", "", 10.7727, 106.6982); // about 30 m away
		Fixtures.insertContact("Opera House", "0124", "", "", 10.7765, 106.7031); // about 690 m away
		SettingPreference settings = openSettings();
		Fixtures.choose(settings, "maptype", 2); // satellite
		Fixtures.choose(settings, "rangesearch", 0); // 100 m
		Fixtures.choose(settings, "sharelocation", 1); // without the picture

		MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, MapActivity.map.getMapType());
		map.findViewById(R.id.currentlocation).performClick();
		Fixtures.fix(map, LocationManager.GPS_PROVIDER, 10.7725, 106.698);
		map.findViewById(R.id.nearbycontacts).performClick();
		// Waits until the latest dialog is a ProgressDialog that has closed, which marks the
		// search as done.
		Fixtures.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
				&& !ShadowDialog.getLatestDialog().isShowing());
		List<String> titles = new ArrayList<String>();
		for (Marker marker : MapActivity.map.getMarkers()) {
			titles.add(marker.getTitle());
		}
		// remove(Object) drops the current-location marker's title if it is there, leaving only
		// contact markers.
		titles.remove(map.getString(R.string.currentlocation));
		assertEquals(Collections.singletonList("Market stall"), titles);

		map.findViewById(R.id.sharelocation).performClick();
		Intent send = shadowOf(map).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Share mode 1 sends plain text only, so the type is "text/plain".
		assertEquals("text/plain", send.getType());
	}

	@Test
	public void eachDialogPreselectsTheStoredValue() {
		SettingPreference settings = openSettings();
		String[] keys = { "maptype", "rangesearch", "sharelocation", "tempunit", "measureunit", "language" };
		int[] defaults = { 0, 3, 1, 1, 0, 0 };
		int[] chosen = { 3, 5, 0, 0, 1, 1 };
		for (int i = 0; i < keys.length; i++) {
			// choose returns the index preselected in the dialog: first the default, then the
			// value just chosen, which shows it was stored. The key is the message of a failed
			// check.
			assertEquals(keys[i], defaults[i], Fixtures.choose(settings, keys[i], chosen[i]));
			assertEquals(keys[i], chosen[i], Fixtures.choose(settings, keys[i], chosen[i]));
		}
	}

	@Test
	public void theLanguageChoicePromptsARestartInThatLanguage() {
		Application app = RuntimeEnvironment.getApplication();
		String english = app.getString(R.string.cancel);
		Fixtures.choose(openSettings(), "language", 1); // Tiếng Việt
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		// The prompt's message view holds the "languagerestart" text.
		assertEquals(app.getString(R.string.languagerestart),
				((TextView) prompt.findViewById(android.R.id.message)).getText().toString());

		app.onCreate(); // the next start
		assertEquals("vi", app.getResources().getConfiguration().locale.getLanguage());
		assertTrue(!english.equals(app.getString(R.string.cancel)));
		// Sets "us" and reruns onCreate so the resources go back to English.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language", "us").commit();
		app.onCreate();
	}
}
