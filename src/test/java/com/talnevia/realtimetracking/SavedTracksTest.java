/*
 * Drives the saved-tracks screen under Robolectric from start to finish. It seeds contacts whose
 * "realtime" column holds a JSON array of tracks and opens the list from the map activity. The
 * tests then check what the expandable list shows, which replay screen a tapped track starts and
 * with which extras, and how delete and undo change the stored column and a video file. The looper
 * and clock are driven by hand (run, idleFor), so timed work such as the snack bar's dismissal and
 * the replay's progress updates runs only when a test asks. Several tests share the file `video`,
 * creating it or expecting it gone.
 */
package com.talnevia.realtimetracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.google.android.gms.maps.model.LatLng;
import com.valsadex.locationsaverfinal.R;
import com.valsadex.talnevia.ContactDatabaseHelper;
import com.valsadex.talnevia.Fixtures;
import com.valsadex.talnevia.MapActivity;

/** Saved tracks, from the map drawer's My tracks: the list, search, opening a track, and delete with undo. */
@RunWith(RobolectricTestRunner.class)
public class SavedTracksTest {

	/**
	 * The one file every video track names in "savingfile". Whether it exists decides which replay
	 * a tapped video track opens, so each test that needs a video creates it first.
	 */
	private final File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "track_1.mp4");

	/**
	 * Steps north by 0.0018 degrees of latitude per index with a fixed longitude, so fix(0) to
	 * fix(3) are distinct and ordered; for example, fix(2) is at 21.0288 + 0.0036 = 21.0324.
	 */
	private static LatLng fix(int i) {
		return new LatLng(21.0288 + 0.0018 * i, 105.8522);
	}

	/** A saved track as RealTimeSavingActivity stores it: four fixes 2 s apart. */
	private JSONObject track(String date, boolean withVideo) throws Exception {
		JSONArray fixes = new JSONArray();
		// Gives timepast values of 0, 2000, 4000 and 6000 ms, one fix per 2000 ms interval; the
		// seek assertions in the replay test rely on these times.
		for (int i = 0; i < 4; i++) {
			fixes.put(new JSONObject().put("latitude", fix(i).latitude).put("longtitude", fix(i).longitude)
					.put("timepast", 2000 * i));
		}
		// Every track gets the same fixes, interval and realtimetime, so only the date and the
		// video flag tell tracks apart in the list.
		JSONObject track = new JSONObject().put("realtimelatlng", fixes).put("videorecording", withVideo)
				.put("timeintervalrecording", 2000).put("realtimedate", date).put("realtimetime", "00:00:02");
		// Only video tracks carry a file path, and all of them point at the same shared `video`
		// file.
		return withVideo ? track.put("savingfile", video.getAbsolutePath()) : track;
	}

	private static void contact(String name, JSONArray tracks) {
		// The id of the inserted row is used to target the update, so the tracks land on this
		// contact only; the array is stored as its JSON text.
		long id = Fixtures.insertContact(name, "0901", "Hoan Kiem", "", 21.0288, 105.8522);
		ContentValues values = new ContentValues();
		values.put("realtime", tracks.toString());
		new ContactDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.update("contactlist", values, "_id=" + id, null);
	}

	/** Anna has a video track and a map track, Bao a map track, Chi none; opens My tracks from the map's drawer. */
	private RealTimeExpandbleListView open() throws Exception {
		contact("Anna", new JSONArray().put(track("01/02/2024, 08:00", true)).put(track("02/02/2024, 09:30", false)));
		contact("Bao", new JSONArray().put(track("03/02/2024, 10:00", false)));
		contact("Chi", new JSONArray());
		// setup() runs the map activity through create, start and resume, so its drawer rows can
		// be clicked.
		MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		map.findViewById(R.id.mytracklayout).performClick();
		return Fixtures.next(map, RealTimeExpandbleListView.class);
	}

	/** Each contact as the list shows it, with the date and time of each of its tracks. */
	private static String shown(RealTimeExpandbleListView screen) {
		// Views come from the adapter with no view to reuse, so this reads the adapter's data
		// whether or not a group is expanded. A contact with no tracks gives "Name:;".
		ExpandableListView list = screen.realtimeListView;
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		StringBuilder text = new StringBuilder();
		for (int group = 0; group < adapter.getGroupCount(); group++) {
			text.append(text(adapter.getGroupView(group, false, null, list), R.id.lblListHeader)).append(":");
			for (int child = 0; child < adapter.getChildrenCount(group); child++) {
				View row = adapter.getChildView(group, child, false, null, list);
				text.append(" ").append(text(row, R.id.datetextview)).append(" ").append(text(row, R.id.timetextview));
			}
			text.append(";");
		}
		return text.toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps a track of a contact; returns the intent of the screen it opens. */
	private static Intent tap(RealTimeExpandbleListView screen, int group, int child) {
		ExpandableListView list = screen.realtimeListView;
		// The group is expanded first because a child of a collapsed group has no flat list
		// position to click.
		list.expandGroup(group);
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
		// Reads the intent the click started without launching it; callers build the target
		// activity from it when they need it.
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Long-presses a row (a contact when child is -1, else one of its tracks) and taps Delete. */
	private static void delete(RealTimeExpandbleListView screen, int group, int child) {
		ExpandableListView list = screen.realtimeListView;
		list.expandGroup(group);
		// Checking a row is what starts the screen's action mode; its menu then runs Delete on the
		// checked row.
		list.setItemChecked(list.getFlatListPosition(child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
				: ExpandableListView.getPackedPositionForChild(group, child)), true);
		screen.actionMode.getMenu().performIdentifierAction(R.id.delete, 0);
	}

	private static String tracksOf(String name) {
		// Returns the raw stored column text, so tests compare the exact JSON, or "" once a
		// contact's tracks are all deleted.
		return Fixtures.contactColumn(name, "realtime");
	}

	/**
	 * Runs the main looper for ms of its clock, 10 ms at a time: the replay's progress updater posts itself again
	 * at once, so the looper never goes idle.
	 */
	private static void run(long ms) {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// run(1500) makes 150 steps of 10 ms. The cap of five tasks per step stops a task that
		// reposts itself with no delay from looping forever within one step.
		for (long t = 0; t < ms; t += 10) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(10));
			for (int i = 0; i < 5 && main.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis(); i++) {
				main.runOneTask();
			}
		}
	}

	/** Drags the replay's seek bar to ms. */
	private static void seek(RealTimeVideoRecordingNavigation replay, int ms) {
		// The private setProgressInternal is called with fromUser true so the seek bar's listener
		// sees a user change, as a drag would give; the last argument turns off animation.
		ReflectionHelpers.callInstanceMethod(ProgressBar.class, replay.seekBar, "setProgressInternal",
				ClassParameter.from(int.class, ms), ClassParameter.from(boolean.class, true),
				ClassParameter.from(boolean.class, false));
	}

	/** The route drawn on the replay's map, and where its marker is. */
	private static String route(RealTimeVideoRecordingNavigation replay) {
		// Uses the first polyline and the first marker, so the expected text is a list of LatLng
		// followed by " at " and a LatLng.
		return replay.map.getPolylines().get(0).getPoints() + " at " + replay.map.getMarkers().get(0).getPosition();
	}

	private static void idleFor(long ms) {
		// Unlike run, this lets the looper run every task due in that time at once, which is fine
		// when nothing reposts itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void contactsAreListedWithTheirTracksAndSearchNarrowsThem() throws Exception {
		RealTimeExpandbleListView screen = open();
		// Groups keep the seeded order, and each track shows as its date followed by the shared
		// time.
		assertEquals("Anna: 01/02/2024, 08:00 00:00:02 02/02/2024, 09:30 00:00:02;Bao: 03/02/2024, 10:00 00:00:02;Chi:;",
				shown(screen));

		// The search view lives in the options menu, so a menu is built by hand to reach it.
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		((SearchView) menu.findItem(R.id.search).getActionView()).setQuery("ba", false);
		assertEquals("Bao: 03/02/2024, 10:00 00:00:02;", shown(screen));
		// The tapped track's fixes reach the next screen as the same JSON text that is stored.
		assertEquals(new JSONArray(tracksOf("Bao")).getJSONObject(0).getJSONArray("realtimelatlng").toString(),
				tap(screen, 0, 0).getStringExtra("realtimelatlng"));
	}

	@Test
	public void aMapTrackOpensTheMapReplayAndAVideoTrackTheVideoReplayOrSaysItsVideoIsMissing() throws Exception {
		RealTimeExpandbleListView screen = open();
		// Group 0, child 1 is the first contact's map-only track, so it opens the map replay.
		Intent map = tap(screen, 0, 1);
		assertEquals(RealTimeNavigation.class.getName(), map.getComponent().getClassName());
		// track("", false) is used only to rebuild the fixes, which are the same in every track.
		assertEquals(track("", false).getJSONArray("realtimelatlng").toString(), map.getStringExtra("realtimelatlng"));

		assertTrue(video.createNewFile());
		// With the file present, the video track opens the video replay with its path and its 2000
		// ms interval.
		Intent replay = tap(screen, 0, 0);
		assertEquals(RealTimeVideoRecordingNavigation.class.getName(), replay.getComponent().getClassName());
		assertEquals(video.getAbsolutePath(), replay.getStringExtra("savingfile"));
		assertEquals(2000, replay.getIntExtra("timeintervalrecording", 0));
		assertEquals(map.getStringExtra("realtimelatlng"), replay.getStringExtra("realtimelatlng"));

		assertTrue(video.delete());
		// Once the file is gone, the same track falls back to the map replay and shows a toast.
		assertEquals(RealTimeNavigation.class.getName(), tap(screen, 0, 0).getComponent().getClassName());
		assertEquals("No video found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deletingATrackOrAContactsTracksThenUndoRestoresThemAndKeepsTheVideo() throws Exception {
		RealTimeExpandbleListView screen = open();
		assertTrue(video.createNewFile());
		String anna = tracksOf("Anna");
		String bao = tracksOf("Bao");

		// Deleting child 0 removes only that track; the stored array keeps the other one in place.
		delete(screen, 0, 0);
		assertEquals(new JSONArray().put(track("02/02/2024, 09:30", false)).toString(), tracksOf("Anna"));
		assertEquals("Anna: 02/02/2024, 09:30 00:00:02;Bao: 03/02/2024, 10:00 00:00:02;Chi:;", shown(screen));
		((ViewGroup) screen.snackBar.view).getChildAt(1).performClick();
		// Waiting 4 s after undo proves the video is kept, since the next test shows that without
		// undo it is gone by then.
		idleFor(4000);
		assertEquals(anna, tracksOf("Anna"));
		assertTrue(video.exists());

		// A child of -1 checks the contact's own row, which empties its whole column to "" rather
		// than "[]".
		delete(screen, 1, -1);
		assertEquals("", tracksOf("Bao"));
		((ViewGroup) screen.snackBar.view).getChildAt(1).performClick();
		assertEquals(bao, tracksOf("Bao"));
		assertEquals("Anna: 01/02/2024, 08:00 00:00:02 02/02/2024, 09:30 00:00:02;Bao: 03/02/2024, 10:00 00:00:02;Chi:;",
				shown(screen));
	}

	@Test
	public void aDeletedVideoTracksFileIsRemovedOnceTheBarHasGone() throws Exception {
		RealTimeExpandbleListView screen = open();
		assertTrue(video.createNewFile());
		delete(screen, 0, 0);
		idleFor(2000);
		assertTrue(video.exists());
		idleFor(2000);
		assertFalse(video.exists());
		assertEquals(View.GONE, screen.snackBar.view.getVisibility());
	}

	@Test
	public void aVideoTrackReplaysWithItsRouteThroughPlayPauseAndSeek() throws Exception {
		assertTrue(video.createNewFile());
		RealTimeVideoRecordingNavigation replay = Robolectric.buildActivity(RealTimeVideoRecordingNavigation.class,
				tap(open(), 0, 0)).setup().get();
		ShadowVideoView film = shadowOf(replay.videoView);
		film.setDuration(6500);
		assertEquals(video.getAbsolutePath(), film.getVideoURIString());

		replay.startButton.performClick();
		// Polls up to 200 times, using real sleeps as well as looper time, until playbackTask is
		// set; the start appears to finish off the main thread.
		for (int i = 0; i < 200 && replay.playbackTask == null; i++) {
			Thread.sleep(10);
			run(10);
		}
		assertEquals(ShadowVideoView.START, film.getCurrentVideoState());
		assertEquals(Arrays.asList(fix(0), fix(1), fix(2), fix(3)) + " at " + fix(0), route(replay));
		// The seek bar's maximum comes from the video's 6500 ms duration, not from the last fix at
		// 6000 ms.
		assertEquals(6500, replay.seekBar.getMax());

		run(1500);
		replay.startButton.performClick();
		// The route and marker are recorded at the pause; 3 s later they must be unchanged.
		String paused = route(replay);
		run(3000);
		assertEquals(ShadowVideoView.PAUSE, film.getCurrentVideoState());
		assertEquals(paused, route(replay));

		seek(replay, 3000); // the next fix is at 4 s
		run(10);
		// Progress snaps from 3000 to 4000, the time of fix(2). The clock still shows the 3 s that
		// was dragged to, and the route is cleared until play resumes from fix(2).
		assertEquals(4000, replay.seekBar.getProgress());
		assertEquals("00:00:03", replay.chronometer.getText().toString());
		assertTrue(replay.map.getPolylines().isEmpty());
		replay.startButton.performClick();
		assertEquals(ShadowVideoView.START, film.getCurrentVideoState());
		assertEquals(Arrays.asList(fix(2), fix(3)) + " at " + fix(2), route(replay));

		seek(replay, 1000); // playing: the next fix is at 2 s
		// While playing, a seek moves the video itself to the snapped fix time of 2000 ms.
		assertEquals(2000, replay.videoView.getCurrentPosition());
		assertEquals(ShadowVideoView.START, film.getCurrentVideoState());
		assertEquals(Arrays.asList(fix(1), fix(2), fix(3)) + " at " + fix(1), route(replay));

		seek(replay, 6200); // past the last fix, at 6 s: the video goes to it, and pause and play go on
		assertEquals(6000, replay.videoView.getCurrentPosition());
		// Two clicks pause and then resume; after 1.5 s more the video must still be playing.
		replay.startButton.performClick();
		replay.startButton.performClick();
		run(1500);
		assertEquals(ShadowVideoView.START, film.getCurrentVideoState());
	}

	@Test
	public void myTracksAndTrackNowAskForOneFixForTheWeatherHoweverOftenTheyComeBack() {
		for (Class<? extends Activity> screen : Arrays.asList(RealTimeExpandbleListView.class, AllContactsTrackNow.class)) {
			// Each screen is built and, at the end of the loop, destroyed before the next, so
			// listeners from one cannot count for the other.
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			controller.pause().resume().pause().resume();
			LocationManager manager = (LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE);
			// After two extra pause and resume rounds the count must still be one, so resuming
			// never stacks a second listener; the message names the failing screen.
			assertEquals(screen.getSimpleName(), 1, shadowOf(manager).getLocationUpdateListeners().size());
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void deleteAllOnTheTrackListOfAContactWithNoTracksLeavesItWithNone() throws Exception {
		Fixtures.insertContact("Dung", "0901", "Hoan Kiem", "", 21.0288, 105.8522);
		// For a contact with no tracks, the track list starts live tracking at once.
		RealTimeListViewActivity list = Robolectric.buildActivity(RealTimeListViewActivity.class,
				new Intent().putExtra("contactname", "Dung")).setup().get();
		assertEquals(GoogleMapRealTime.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		shadowOf(list).clickMenuItem(R.id.deleteall);
		// Delete all leaves "[]", an empty array, and still shows the undo bar.
		assertEquals("[]", tracksOf("Dung"));
		assertEquals(View.VISIBLE, list.snackBar.view.getVisibility());
	}
}
