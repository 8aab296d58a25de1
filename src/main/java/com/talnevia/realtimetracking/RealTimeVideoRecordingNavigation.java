/*
 * Replay screen that plays a recorded video beside a map and a pausable chronometer. onCreate
 * wires up the map, the chronometer, the video view and the seek bar, and passes the activity to
 * its completion, prepared, progress, seek, back and play/pause helpers. onPause and onResume work
 * as a pair. If playback is running when the screen leaves, the start button's listener is clicked
 * and the video position is saved; on return, the video is sought to that position, held paused,
 * and the seek bar is set to it. The map type is re-read from preferences on every resume.
 */
package com.talnevia.realtimetracking;

import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.common.helpers.ContactListLoader;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.valsadex.talnevia.util.PausableChronometer;
import com.valsadex.locationsaverfinal.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RealTimeVideoRecordingNavigation extends FragmentActivity {

	final Handler handler = new Handler();
	GoogleMap map;
	SeekBar seekBar;
	List points = new ArrayList();
	ImageView startButton;
	ImageView stopButton;
	boolean playing = false;
	boolean trackNotLoaded = true;
	List<Integer> startMarkers = new ArrayList<Integer>();
	List trail = new ArrayList();
	List<Integer> seekOffsets = new ArrayList<Integer>();
	SwipeRefreshLayout swipeLayout;
	int animationDelay;
	List routeLines = new ArrayList();
	VideoView videoView;
	Runnable progressRunnable;
	int savedPosition;
	Handler timerHandler = new Handler();
	JSONArray trackArray;
	VideoNavigationRouteAnimator playbackTask;
	PausableChronometer chronometer;
	/**
	 * Video position in milliseconds, saved by onPause and read only by onResume while paused is
	 * set.
	 */
	private int pausedPosition;
	boolean routeRedrawPending = false;
	private boolean paused = false;
	boolean firstPrepare = true;

	// bearing in degrees from one point to the other
	static float bearing(RealTimeVideoRecordingNavigation navigation,
			LatLng from, LatLng to) {
		return toLocation(from).bearingTo(toLocation(to));
	}

	@Override
	public void onBackPressed() {
		// super starts finishing the activity, and onPause runs after this returns. Clearing the
		// flag here keeps onPause from clicking the start button and saving a position on exit.
		super.onBackPressed();
		playing = false;
	}

	static Location toLocation(LatLng point) {
		Location loc = new Location("someLoc");
		loc.setLatitude(point.latitude);
		loc.setLongitude(point.longitude);
		return loc;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (playing) {
			// Fires the start button's listener as if it were tapped, so this pause goes through
			// the same listener as a user pause.
			startButton.performClick();
			pausedPosition = videoView.getCurrentPosition();
			paused = true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		int choice = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext()).getInt(
						"maptype", 0);
		// Values 0 to 4 select normal, hybrid, satellite, terrain and none; other values leave the
		// map type unchanged.
		if (choice == 0) {
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		} else if (choice == 1) {
			map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
		} else if (choice == 2) {
			map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		} else if (choice == 3) {
			map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
		} else if (choice == 4) {
			map.setMapType(GoogleMap.MAP_TYPE_NONE);
		}

		// Runs only after onPause saw playback running. It seeks to the saved spot, stays paused
		// and syncs the seek bar, then clears the flag so later resumes skip this step.
		if (paused) {
			videoView.seekTo(pausedPosition);
			videoView.pause();
			seekBar.setProgress(pausedPosition);
			paused = false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.navigationrealtimevideorecordingactivity);

		seekBar = (SeekBar) findViewById(R.id.realitmeseekbar);
		seekBar.setEnabled(false);
		startButton = (ImageView) findViewById(R.id.startbutton);
		stopButton = (ImageView) findViewById(R.id.stopbutton);

		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_pathrealtime);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		swipeLayout.setEnabled(false);

		// set up the font style
		ContactListLoader
				.setDefaultFont(getApplicationContext(), "SERIF", "Roboto-Light.ttf");

		int isAvailable = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getBaseContext());

		if (isAvailable != 0) {
			GooglePlayServicesUtil.getErrorDialog(isAvailable, this, 1122)
					.show();
		} else {
			map = ((MapFragment) getFragmentManager().findFragmentById(
					R.id.map)).getMap();
			if (map == null) {
				finish();
				return;
			}
			map.getUiSettings().b(false);
			map.getUiSettings().a(true);

			chronometer = (PausableChronometer) findViewById(R.id.chronometer);
			chronometer.setOnChronometerTickListener(new ChronometerFormatter(
					this));
			// The base is set to now and the text to 00:00:00, so the display starts at zero until
			// ChronometerFormatter handles the first tick.
			chronometer.setBase(SystemClock.elapsedRealtime());
			chronometer.setText("00:00:00");

			videoView = (VideoView) findViewById(R.id.videoView1);

			String fileName = getIntent().getStringExtra("savingfile");
			// The delay defaults to 2000 when the intent has no timeintervalrecording extra.
			animationDelay = getIntent().getIntExtra("timeintervalrecording",
					2000);
			// The savingfile extra is parsed as a URI to feed the video view.
			Uri uri = Uri.parse(fileName);

			videoView
					.setOnCompletionListener(new VideoCompletionListener(this));
			videoView.setVideoURI(uri);
			videoView.setOnPreparedListener(new VideoPreparedListener(this));
			videoView.getDuration();
			// The progress runnable is only created here; nothing in this class posts it.
			progressRunnable = new VideoProgressUpdater(this);

			seekBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));
			
			stopButton.setOnClickListener(new VideoBackClickListener(this));

			startButton.setOnClickListener(new VideoPlayPauseClickListener(this));

		}
	}

}
