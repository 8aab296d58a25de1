package com.talnevia.realtimetracking;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.location.Location;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.helpers.ContactListLoader;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.valsadex.talnevia.ContactDatabaseHelper;
import com.valsadex.locationsaverfinal.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live tracking on the map only: play/pause asks the location client for fixes every
 * "reatimeinterval" seconds, each fix is kept as a track point and drawn by RouteAnimator, and stop
 * (after the undo snackbar) opens RealTimeSavingActivity. With the location alert on, coming
 * within "minimumdistance" of the contact shows the sound layout, vibrates and plays the sound.
 */
public class GoogleMapRealTime extends FragmentActivity implements com.google.android.gms.common.c,
		com.google.android.gms.common.d, com.google.android.gms.location.d {

	/** How often the alert sound is played again until it is stopped. */
	static final long ALERT_REPEAT_MS = 15000;
	/** How long the alert sound plays each time. */
	static final long ALERT_SOUND_MS = 10000;

	/**
	 * All posts to this handler are dropped in onDestroy.
	 */
	final Handler handler = new Handler();
	GoogleMap map;
	Chronometer chronometer;
	SwipeRefreshLayout swipeRefresh;
	ImageView playButton;
	View stopLayout;
	View soundLayout;
	SnackBar snackBar;
	/** The location client, its request and its listener (this activity). */
	com.google.android.gms.common.b locationClient;
	LocationRequest locationRequest;
	com.google.android.gms.location.d locationListener = this;
	/**
	 * A daemon timer does not keep the process alive. The alert replaces it, and onDestroy cancels
	 * whichever is current.
	 */
	Timer soundTimer = new Timer(true);

	boolean gpsChecked = true;
	boolean running = false;
	boolean useChronometer = true;
	boolean recording = false;
	/** Stays true unless the stop is undone. */
	boolean stopPending = true;

	JSONArray trackArray = new JSONArray();
	String contactName;
	/**
	 * The same list object is handed to RouteAnimator, which reads it as it grows.
	 */
	private List<LatLng> points = new ArrayList<LatLng>();
	private LatLng contactPosition;
	private boolean alerted = false;

	// bearing in degrees from one point to the other
	float getAngle(LatLng from, LatLng to) {
		return RealTimeNavigation.toLocation(from).bearingTo(RealTimeNavigation.toLocation(to));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.realtime_googlemaprealtime);
		// This changes Typeface.SERIF for the whole process, not only this screen.
		ContactListLoader.setDefaultFont(getApplicationContext(), "SERIF", "Roboto-Light.ttf");
		// This must run before the sound text below, which uses contactName.
		findContact();

		chronometer = (Chronometer) findViewById(R.id.realtime_chronometer);
		chronometer.setOnChronometerTickListener(new ChronometerTickListener(this));
		chronometer.setText("00:00:00");
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.realtime_swipe);
		swipeRefresh.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		swipeRefresh.setEnabled(false);
		playButton = (ImageView) findViewById(R.id.realtime_playbutton);
		stopLayout = findViewById(R.id.realtime_stoplayout);
		soundLayout = findViewById(R.id.realtime_soundlayout);
		((TextView) findViewById(R.id.realtime_soundtext)).setText(getString(R.string.track_near, contactName));
		findViewById(R.id.realtime_soundstop).setOnClickListener(new StopSoundClickListener(this));

		snackBar = new SnackBar(this);
		snackBar.setOnClickListener(new MapStopUndoCallback(this));
		snackBar.setOnVisibilityChangeListener(new MapStopSnackListener(this));

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Seconds become ms; the default 2 gives 2000.
		long interval = preferences.getInt("reatimeinterval", 2) * 1000L;
		locationRequest = LocationRequest.a().a(100).a(interval).b(interval);
		locationClient = new com.google.android.gms.common.b(this, this, this);

		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
		if (resultCode != 0) {
			GooglePlayServicesUtil.getErrorDialog(resultCode, this, 1122).show();
		} else {
			map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
			// Without a map the screen closes, and the play and stop listeners are set only when a
			// map exists.
			if (map == null) {
				finish();
				return;
			}
			map.getUiSettings().b(true);
			map.getUiSettings().a(true);
			// Values 0 to 4 are handled; any other value keeps the map's default type.
			int choice = preferences.getInt("maptype", 0);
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
			playButton.setOnClickListener(new PlayPauseClickListener(this));
			stopLayout.setOnClickListener(new StopUndoClickListener(this));
		}
	}

	/** The contact comes as "contactname" or as "contacturi"; its saved position is the alert target. */
	private void findContact() {
		Uri contactUri = getIntent().getParcelableExtra("contacturi");
		Cursor cursor;
		if (contactUri != null) {
			// The returned cursor must have name, latitude and longtitude columns, because
			// getColumnIndex gives -1 for a missing one.
			cursor = getContentResolver().query(contactUri, null, null, null, null);
		} else {
			contactName = getIntent().getStringExtra("contactname");
			// The name is matched case-insensitively, and the first matching row wins.
			cursor = new ContactDatabaseHelper(getApplicationContext()).getReadableDatabase().query(
					"contactlist", null, "name=? COLLATE NOCASE", new String[] { contactName },
					null, null, null);
		}
		// A null cursor or no row leaves contactPosition null, so the alert never fires.
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				contactName = cursor.getString(cursor.getColumnIndex("name"));
				contactPosition = new LatLng(
						Double.parseDouble(cursor.getString(cursor.getColumnIndex("latitude"))),
						Double.parseDouble(cursor.getString(cursor.getColumnIndex("longtitude"))));
			}
			cursor.close();
		}
	}

	/** onConnected: fixes are asked for as soon as the client is connected. */
	@Override
	public void o_() {
		locationClient.a(locationRequest, locationListener);
	}

	/** onDisconnected */
	@Override
	public void b() {
	}

	/** onConnectionFailed */
	@Override
	public void a(com.google.android.gms.common.a result) {
	}

	/** onLocationChanged: a fix while recording becomes a track point. */
	@Override
	public void a(Location location) {
		// Fixes that arrive while paused are dropped.
		if (!recording) {
			return;
		}
		JSONObject point = new JSONObject();
		try {
			point.put("latitude", location.getLatitude());
			point.put("longtitude", location.getLongitude());
			// timepast is measured from the chronometer base, so it follows the displayed time.
			point.put("timepast", SystemClock.elapsedRealtime() - chronometer.getBase());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		trackArray.put(point);
		points.add(new LatLng(location.getLatitude(), location.getLongitude()));
		// The animator reads the growing list itself, so it is started once, with the first two
		// points.
		if (points.size() == 2) {
			new RouteAnimator(this, points).drawRoute(true);
		}
		checkAlert(location);
	}

	/** The location alert fires once, when the fix is within the minimum distance of the contact. */
	private void checkAlert(Location location) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String minimum = preferences.getString("minimumdistance", "");
		if (alerted || contactPosition == null || !preferences.getBoolean("locationalertcheck", false)
				|| TextUtils.isEmpty(minimum)) {
			return;
		}
		float[] distance = new float[1];
		// distanceBetween writes the distance in metres into distance[0].
		Location.distanceBetween(location.getLatitude(), location.getLongitude(),
				contactPosition.latitude, contactPosition.longitude, distance);
		// unit 1 is feet
		double limit = Double.parseDouble(minimum) * (preferences.getInt("measureunit", 0) == 1 ? 0.3048 : 1);
		// E.g. 100 with feet gives a 30.48 m limit, and a distance exactly at the limit still
		// alerts.
		if (distance[0] > limit) {
			return;
		}
		alerted = true;
		// The sound layout is shown even when both vibration and sound are off.
		soundLayout.setVisibility(View.VISIBLE);
		if (preferences.getBoolean("phonevibration", false)) {
			((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1000);
		}
		if (preferences.getBoolean("soundalert", false)) {
			// The first start is immediate, then one every ALERT_REPEAT_MS. Each start goes
			// through play(), which replaces the sound already playing.
			soundTimer = new Timer(true);
			soundTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					startService(new Intent(GoogleMapRealTime.this, SoundService.class));
				}
			}, 0, ALERT_REPEAT_MS);
		}
	}

	/** Whether the alert sound service is running. */
	boolean isSoundPlaying() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (SoundService.class.getName().equals(info.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		// Cancelling stops further starts; a sound already playing ends at its own stop timer.
		soundTimer.cancel();
		if (locationClient != null && locationClient.c()) {
			locationClient.a(locationListener);
			locationClient.b();
		}
		super.onDestroy();
	}

	/**
	 * Plays the sound saved under "locationalertsound" (an asset; the phone's alarm sound stands in
	 * for a missing one) for ALERT_SOUND_MS.
	 */
	public static class SoundService extends Service {
		MediaPlayer player;
		private Timer timer;

		@Override
		public IBinder onBind(Intent intent) {
			// The service is only started, never bound.
			return null;
		}

		@Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			play(PreferenceManager.getDefaultSharedPreferences(this).getString("locationalertsound",
					"sound.mp3"), new MapSoundStopTask(this), ALERT_SOUND_MS);
			return START_NOT_STICKY;
		}

		/**
		 * Plays the asset named sound (the phone's alarm sound for a missing one) until stopTask
		 * runs after ms.
		 */
		void play(String sound, java.util.TimerTask stopTask, long ms) {
			// Any earlier player and its pending stop are released first, so only one sound plays
			// at a time. A TimerTask can be scheduled only once, so each call needs a new
			// stopTask.
			stopPlayer();
			player = new MediaPlayer();
			try {
				try {
					AssetFileDescriptor file = getAssets().openFd(sound);
					player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
					// The player keeps its own reference to the data, so the descriptor can be
					// closed here.
					file.close();
				} catch (IOException missingAsset) {
					// openFd throws IOException for a missing asset, and then the default alarm
					// sound is used.
					player.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
				}
				player.prepare();
				player.start();
				timer = new Timer(true);
				// stopTask runs on this timer's thread after ms.
				timer.schedule(stopTask, ms);
			} catch (IOException e) {
				// If prepare fails, no stop is scheduled; the player is released on the next play
				// or in onDestroy.
				e.printStackTrace();
			}
		}

		private void stopPlayer() {
			// Cancelling drops a stopTask that has not run yet.
			if (timer != null) {
				timer.cancel();
			}
			if (player != null) {
				player.release();
				player = null;
			}
		}

		@Override
		public void onDestroy() {
			stopPlayer();
			super.onDestroy();
		}
	}
}
