/*
 * Tests the GoogleMapRealTime tracking screen under Robolectric with native graphics, so its
 * chronometer ticks as the main looper's clock is advanced. Each test inserts the contact Home,
 * opens the screen through TrackingSettingsTest.trackNow, presses play and feeds GPS fixes through
 * Fixtures, then checks the kept fixes in trackArray, the map's polyline and marker, the
 * chronometer text, or the track saved in the contact's realtime column.
 */
package com.talnevia.realtimetracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;
import com.valsadex.locationsaverfinal.R;
import com.valsadex.talnevia.ContactDatabaseHelper;
import com.valsadex.talnevia.Fixtures;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import localapi.LocalApiServer;

/** Track now: a contact's live tracking on the map, from play to the saved track. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // only then is a window shown, and a chronometer ticks only when shown
public class LiveTrackingTest {

	/**
	 * Row id of the contact, used to write an earlier track into its realtime column.
	 */
	private long contact;

	@Before
	public void insertContact() {
		Fixtures.startServer(); // the screens left open fetch the weather at a fix
		contact = Fixtures.insertContact("Home", "0901", "Hanoi", "", 21.0288, 105.8522);
	}

	@After
	public void stopServer() {
		LocalApiServer.stop();
	}

	private static void idleSeconds(int seconds) {
		// Advances the main looper's clock, running each task due in that time, such as the
		// chronometer's ticks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static void play(GoogleMapRealTime tracking) {
		// The same button pauses tracking when pressed again, as the tests below use it.
		tracking.playButton.performClick();
		Fixtures.idle();
	}

	@Test
	public void playWithGpsOffGivesItsToast() {
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		play(TrackingSettingsTest.trackNow(1, GoogleMapRealTime.class));
		assertEquals("GPS is not available, turn GPS on to get more precise update location",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void fixesAtTheIntervalAreKeptAndDrawnAndNoneDuringAPauseWhileTheChronometerHolds() throws Exception {
		// An interval of 5, which the fixes below show as seconds: fixes 5 s of tracked time apart
		// are kept, and one 2 s after a kept fix is dropped.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("reatimeinterval", 5).commit();
		GoogleMapRealTime tracking = TrackingSettingsTest.trackNow(1, GoogleMapRealTime.class);
		// Three seconds pass before play, yet the chronometer reads zero after it, so it counts
		// from play.
		idleSeconds(3);
		play(tracking);
		assertEquals("00:00:00", tracking.chronometer.getText().toString());
		Fixtures.fix(tracking, LocationManager.GPS_PROVIDER, 21.00, 105.80);
		idleSeconds(2);
		Fixtures.fix(tracking, LocationManager.GPS_PROVIDER, 21.01, 105.81); // sooner than the interval
		idleSeconds(3);
		Fixtures.fix(tracking, LocationManager.GPS_PROVIDER, 21.02, 105.82);
		play(tracking); // pause
		// 16 s pass while paused; the fix then is dropped and the chronometer still holds 5 s.
		idleSeconds(16);
		Fixtures.fix(tracking, LocationManager.GPS_PROVIDER, 21.03, 105.83);
		assertEquals("00:00:05", tracking.chronometer.getText().toString());
		play(tracking);
		idleSeconds(5);
		Fixtures.fix(tracking, LocationManager.GPS_PROVIDER, 21.04, 105.84);
		idleSeconds(3);

		// Tracked time is 5 s before the pause plus 5 + 3 s after it, 13 s, and the kept fixes'
		// timepast of 0, 5000 and 10000 ms leaves the pause out.
		assertEquals("00:00:13", tracking.chronometer.getText().toString());
		JSONArray track = tracking.trackArray;
		assertEquals(3, track.length());
		long[] timepast = { 0, 5000, 10000 };
		for (int i = 0; i < 3; i++) {
			assertEquals(21.00 + 0.02 * i, track.getJSONObject(i).getDouble("latitude"), 1e-9);
			// drawing the weather, whenever it comes, moves the clock by a frame or two
			assertEquals(timepast[i], track.getJSONObject(i).getLong("timepast"), 100);
		}
		LatLng[] kept = { new LatLng(21.00, 105.80), new LatLng(21.02, 105.82), new LatLng(21.04, 105.84) };
		// The LinkedHashSet drops repeated points while keeping their order, so only which fixes
		// were drawn, and in what order, is compared.
		assertEquals(Arrays.asList(kept), new ArrayList<LatLng>(
				new LinkedHashSet<LatLng>(tracking.map.getPolylines().get(0).getPoints())));
		// The marker sits on the last kept fix.
		assertEquals(kept[2], tracking.map.getMarkers().get(0).getPosition());
	}

	@Test
	public void stopThenUndoKeepsTracking() {
		GoogleMapRealTime tracking = TrackingSettingsTest.trackNow(1, GoogleMapRealTime.class);
		play(tracking);
		Fixtures.fix(tracking, LocationManager.GPS_PROVIDER, 21.00, 105.80);
		// Stop shows a snackbar whose second child is the Undo button.
		tracking.stopLayout.performClick();
		((ViewGroup) tracking.snackBar.view).getChildAt(1).performClick(); // Undo
		idleSeconds(4);
		// After undo and 4 s no saving screen is started, the stop control stays shown, and a
		// later fix is still added.
		assertNull(shadowOf(tracking).getNextStartedActivity());
		assertEquals(View.VISIBLE, tracking.stopLayout.getVisibility());
		Fixtures.fix(tracking, LocationManager.GPS_PROVIDER, 21.01, 105.81);
		assertEquals(2, tracking.trackArray.length());
	}

	@Test
	public void stopThenSavePutsTheTrackFirstInTheContactsTracksWithTheChronometersTime() throws Exception {
		ContentValues earlier = new ContentValues();
		earlier.put("realtime", "[{\"realtimedate\":\"earlier\",\"realtimelatlng\":[]}]");
		// One earlier track is stored first, so the new one must be put before it.
		new ContactDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().update("contactlist",
				earlier, "_id = ?", new String[] { String.valueOf(contact) });
		GoogleMapRealTime tracking = TrackingSettingsTest.trackNow(1, GoogleMapRealTime.class);
		idleSeconds(2);
		play(tracking);
		Fixtures.fix(tracking, LocationManager.GPS_PROVIDER, 21.00, 105.80);
		idleSeconds(2);
		Fixtures.fix(tracking, LocationManager.GPS_PROVIDER, 21.01, 105.81);
		tracking.stopLayout.performClick();
		idleSeconds(4); // the Undo snackbar's 3 s, then it slides out

		RealTimeSavingActivity saving = Robolectric.buildActivity(RealTimeSavingActivity.class,
				shadowOf(tracking).getNextStartedActivity()).setup().get();
		saving.findViewById(R.id.savebutton).performClick();
		JSONArray tracks = new JSONArray(Fixtures.contactColumn("Home", "realtime"));
		assertEquals(2, tracks.length());
		JSONObject saved = tracks.getJSONObject(0);
		// The saved time is the chronometer's text, and the saved fixes are trackArray as it
		// stands.
		assertEquals("00:00:05", saved.getString("realtimetime"));
		assertEquals(tracking.trackArray.toString(), saved.getJSONArray("realtimelatlng").toString());
		assertEquals("earlier", tracks.getJSONObject(1).getString("realtimedate"));
		Intent next = shadowOf(saving).getNextStartedActivity();
		// Saving goes on to AllContactsTrackNow.
		assertEquals(AllContactsTrackNow.class.getName(), next.getComponent().getClassName());
	}
}
