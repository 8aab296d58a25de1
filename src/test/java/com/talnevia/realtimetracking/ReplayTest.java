/*
 * Tests the replay screens: fromTheList writes one saved track into a new contact, opens the
 * saved-tracks list and clicks that track to get the replay intent. RealTimeNavigation, or
 * RealTimeVideoRecordingNavigation for a track with video, is built from that intent and started,
 * and stops steps the main looper one task at a time to record which fixes the map's marker lands
 * on. drag moves the position through the seek bar's own touch handling.
 */
package com.talnevia.realtimetracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ExpandableListView;
import android.widget.SeekBar;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.valsadex.locationsaverfinal.R;
import com.valsadex.talnevia.ContactDatabaseHelper;
import com.valsadex.talnevia.Fixtures;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Replay of a saved track, opened from the saved-tracks list. */
@RunWith(RobolectricTestRunner.class)
public class ReplayTest {

	/** Fixes ten seconds apart. */
	private static final List<LatLng> FIXES = Arrays.asList(new LatLng(21.00, 105.80), new LatLng(21.01, 105.81),
			new LatLng(21.02, 105.82), new LatLng(21.03, 105.83));

	@Before
	public void loadTracksAtOnce() {
		// AsyncTasks run at once on the calling thread, so the list and replay screens have their
		// tracks loaded when setup returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** The intent the saved-tracks list sends on a click on the contact's only track, of the first fixes. */
	private static Intent fromTheList(int fixes, File video) throws Exception {
		JSONArray points = new JSONArray();
		for (int i = 0; i < fixes; i++) {
			// Coordinates are stored as strings under latitude and longtitude, with timepast of 0,
			// 10000, 20000 and 30000 ms for four fixes.
			points.put(new JSONObject().put("latitude", String.valueOf(FIXES.get(i).latitude))
					.put("longtitude", String.valueOf(FIXES.get(i).longitude)).put("timepast", 10000 * i));
		}
		JSONObject track = new JSONObject().put("realtimelatlng", points).put("videorecording", video != null)
				.put("timeintervalrecording", 2000).put("realtimedate", "today").put("realtimetime", "00:00:30");
		// A one-byte file is written so the stored savingfile path names an existing file.
		if (video != null) {
			Files.write(video.toPath(), new byte[1]);
			track.put("savingfile", video.getPath());
		}
		ContentValues values = new ContentValues();
		values.put("realtime", new JSONArray().put(track).toString());
		new ContactDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().update("contactlist",
				values, "_id = ?", new String[] { String.valueOf(
						Fixtures.insertContact("Home", "0901", "Hanoi", "", 21.0288, 105.8522)) });
		RealTimeExpandbleListView list = Robolectric.buildActivity(RealTimeExpandbleListView.class).setup().get();
		ExpandableListView rows = (ExpandableListView) list.findViewById(R.id.realtimelistview);
		rows.expandGroup(0);
		// Position 1 is the first child row under the group expanded at position 0.
		rows.performItemClick(null, 1, 0);
		return shadowOf(list).getNextStartedActivity();
	}

	private static RealTimeNavigation play(int fixes) throws Exception {
		RealTimeNavigation replay = Robolectric.buildActivity(RealTimeNavigation.class, fromTheList(fixes, null))
				.setup().get();
		replay.startButton.performClick();
		Fixtures.idle();
		return replay;
	}

	/** Runs the clock for ms, a task at a time, and gives the fixes the marker stood on, in order. */
	private static List<LatLng> stops(GoogleMap map, long ms) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = SystemClock.uptimeMillis() + ms;
		List<LatLng> stops = new ArrayList<LatLng>();
		// A zero time means no task is scheduled, which ends the loop just as a task due after end
		// does.
		while (!looper.getNextScheduledTaskTime().isZero() && looper.getNextScheduledTaskTime().toMillis() <= end) {
			looper.runOneTask();
			LatLng at = map.getMarkers().get(0).getPosition();
			// Only positions on a fix are kept, and a fix equal to the last one kept is not added
			// again, so the marker's steps between fixes and its waits on a fix do not appear.
			if (FIXES.contains(at) && (stops.isEmpty() || !at.equals(stops.get(stops.size() - 1)))) {
				stops.add(at);
			}
		}
		return stops;
	}

	/** Drags the seek bar of a 30 s track to the second given. */
	private static void drag(SeekBar seekBar, int second) {
		// The x of that second along the track between the bar's paddings; on a bar 300 px wide
		// with no padding, 7 s gives 70 px.
		float x = seekBar.getPaddingLeft() + (seekBar.getWidth() - seekBar.getPaddingLeft()
				- seekBar.getPaddingRight()) * second / 30f;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, seekBar.getHeight() / 2f, 0));
		}
	}

	@Test
	public void playMovesTheMarkerThroughTheStoredFixes() throws Exception {
		RealTimeNavigation replay = play(4);
		// The marker lands on all four fixes in order and the bar ends at 30, the track's 30 s.
		assertEquals(FIXES, stops(replay.map, 10000));
		assertEquals(30, replay.seekBar.getProgress());

		// Pausing and playing again at the end plays only from the last fix.
		replay.startButton.performClick(); // pause at the end, then play
		replay.startButton.performClick();
		assertEquals(FIXES.subList(3, 4), stops(replay.map, 2000));
		assertEquals(30, replay.seekBar.getProgress());
	}

	@Test
	public void theSeekBarJumpsToAFix() throws Exception {
		RealTimeNavigation replay = play(4);
		SeekBar seekBar = replay.seekBar;
		drag(seekBar, 7); // 7 s, before the fix at 10 s
		// Dragging to 7 s leaves the route from the 10 s fix to the end, and playback goes on from
		// there.
		assertEquals(FIXES.subList(1, 4), replay.map.getPolylines().get(0).getPoints());
		assertEquals(FIXES.subList(1, 4), stops(replay.map, 10000));

		drag(seekBar, 25); // 25 s, before the last fix, then pause and play
		replay.startButton.performClick();
		replay.startButton.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// After the drag to 25 s, pausing and playing leaves the bar at 25 two seconds later.
		assertEquals(25, seekBar.getProgress());
	}

	@Test
	public void aTrackWithOneFixDisablesPlay() throws Exception {
		RealTimeNavigation replay = play(1);
		// A single fix gives this toast, a disabled start and no marker.
		assertEquals("No GPS recorded found", ShadowToast.getTextOfLatestToast());
		assertFalse(replay.startButton.isEnabled());
		assertTrue(replay.map.getMarkers().isEmpty());
	}

	@Test
	public void aVideoTracksMarkerLandsOnEachFix() throws Exception {
		File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "track.mp4");
		RealTimeVideoRecordingNavigation replay = Robolectric.buildActivity(RealTimeVideoRecordingNavigation.class,
				fromTheList(4, video)).setup().get();
		replay.startButton.performClick();
		// Runs up to 100 tasks until the video replay has made its playback task.
		for (int i = 0; i < 100 && replay.playbackTask == null; i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		// the seek bar's updater posts itself again at once, for ever, so the clock would never go on
		replay.timerHandler.removeCallbacks(replay.progressRunnable);
		assertEquals(FIXES, stops(replay.map, 10000));
		// The marker ends on the last fix.
		assertEquals(FIXES.get(3), replay.map.getMarkers().get(0).getPosition());

		replay.startButton.performClick(); // pause at the end, then play
		replay.startButton.performClick();
		assertEquals(FIXES.subList(3, 4), stops(replay.map, 2000));
	}
}
