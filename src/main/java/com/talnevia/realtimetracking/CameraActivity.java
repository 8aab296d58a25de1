/*
 * Runs a journey tracker with the camera preview above the map and records the video from the
 * first GPS fix. onCreate loads the contact, wires the buttons and builds the location request,
 * and onResume opens the camera and attaches a CameraRecording preview. The first fix sets
 * recording, starts the video recorder when videoRecording is on and sets recordingStart. Every
 * fix is then appended to trackArray and points and checked against the contact's saved position.
 * The recording flag also decides whether onPause gives the camera up.
 */
package com.talnevia.realtimetracking;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.location.Location;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.valsadex.locationsaverfinal.R;
import com.valsadex.talnevia.ContactDatabaseHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracks a journey with the camera: the preview runs on top, the route is drawn on the map below,
 * and from the first GPS fix the video (when switched on) is recorded so that each point's
 * "timepast" is its position in the video.
 */
public class CameraActivity extends Activity implements com.google.android.gms.common.c,
		com.google.android.gms.common.d, com.google.android.gms.location.d {

	// camera
	static int cameraId = CameraInfo.CAMERA_FACING_BACK;
	/**
	 * Opened in onResume; onPause leaves it alone while recording, because the recorder is then
	 * using it.
	 */
	Camera camera;
	CameraRecording cameraRecording;
	FrameLayout overlayLayout;
	ViewGroup previewLayout;
	View previewOverlay;

	// recording
	MediaRecorder mediaRecorder;
	File outputFile;
	/**
	 * Starts true; setRecordingState changes it, and a failed recorder start sets it to false so
	 * tracking goes on without video.
	 */
	boolean videoRecording = true;
	/**
	 * Set by the first fix; a(Location) uses it to run the start block once.
	 */
	boolean recording = false;
	/**
	 * The elapsedRealtime of the first fix. It is the chronometer base and the zero of every
	 * point's timepast.
	 */
	private long recordingStart;

	// map
	GoogleMap map;
	final Handler handler = new Handler();
	/**
	 * CameraRouteAnimator gets this same list instance, so points added later reach it.
	 */
	private List points = new ArrayList();

	// tracking state
	Chronometer chronometer;
	boolean isRefreshing = false;
	SwipeRefreshLayout swipeRefresh;
	boolean isBusy = false;
	boolean stopPending = true;

	// location: the client, the request and the listener (this activity)
	LocationClient locationClient;
	LocationRequest locationRequest;
	com.google.android.gms.location.d locationListener = this;

	View recordButton;
	View stopView;
	View stopConfirmView;
	SnackBar snackbar;

	/**
	 * Each element holds latitude, longtitude and timepast, where timepast is milliseconds since
	 * recordingStart.
	 */
	JSONArray trackArray = new JSONArray();
	String contactName;
	private Location contactLocation;

	// location alert
	Dialog confirmDialog;
	static Timer soundTimer;
	/**
	 * Makes the location alert fire at most once for this activity.
	 */
	private boolean alertShown = false;
	private SharedPreferences prefs;

	/** Opens the camera chosen by cameraId; null when it cannot be opened. */
	static Camera getInstance() {
		// Callers must check for null, since the failure is only logged.
		Camera c = null;
		try {
			c = Camera.open(cameraId);
		} catch (Exception e) {
			Log.d("CameraActivity", "Camera not available: " + e.getMessage());
		}
		return c;
	}

	// bearing in degrees from one point to the other
	static float bearingBetween(CameraActivity activity, LatLng from, LatLng to) {
		// Location.bearingTo gives degrees east of true north, in the range -180 to 180.
		return toLocation(from).bearingTo(toLocation(to));
	}

	private static Location toLocation(LatLng point) {
		// The provider string is only a label; bearingTo reads just the latitude and longitude set
		// here.
		Location location = new Location("someLoc");
		location.setLatitude(point.latitude);
		location.setLongitude(point.longitude);
		return location;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.camera_activity);
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// This must run before the dialog text below is built, because that text uses contactName.
		readContact();

		previewLayout = (ViewGroup) findViewById(R.id.camera_preview);
		previewOverlay = findViewById(R.id.camera_switchhint);
		overlayLayout = (FrameLayout) findViewById(R.id.camera_overlay);
		findViewById(R.id.camera_switch).setOnClickListener(new CameraRestartListener(this));
		findViewById(R.id.camera_settings).setOnClickListener(new OpenCameraSettingsListener(this));

		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.camera_swipe);
		swipeRefresh.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		// Users cannot pull to refresh; the spinner is turned off in code by the first fix.
		swipeRefresh.setEnabled(false);

		chronometer = (Chronometer) findViewById(R.id.camera_chronometer);
		chronometer.setOnChronometerTickListener(new CameraChronometerTickListener(this));
		chronometer.setText("00:00:00");

		findViewById(R.id.camera_start).setOnClickListener(new StartGpsTrackingListener(this));
		recordButton = findViewById(R.id.camera_record);
		// recordButton must be found first, because this sets its image and its click listener.
		setRecordingState(videoRecording);
		stopView = findViewById(R.id.camera_stop);
		stopConfirmView = stopView;
		stopView.setOnClickListener(new RealtimeStopClickListener(this));

		// the GPS interval of the real-time settings, in seconds
		int interval = prefs.getInt("reatimeinterval", 2);
		locationRequest = LocationRequest.a();
		locationRequest.a(100);
		// The seconds become milliseconds as a long; the default 2 gives 2000.
		locationRequest.a(interval * 1000L);
		locationRequest.b(interval * 1000L);
		// This activity is passed as both callbacks, and the client is not connected here.
		locationClient = new LocationClient(this, this, this);

		snackbar = new SnackBar(this);
		snackbar.setOnClickListener(new CameraStopUndoCallback(this));
		snackbar.setOnVisibilityChangeListener(new CameraStopSnackListener(this, interval));

		confirmDialog = new Dialog(this);
		confirmDialog.setTitle(R.string.camera_alerttitle);
		confirmDialog.setContentView(R.layout.camera_alertdialog);
		((TextView) confirmDialog.findViewById(R.id.camera_alerttext)).setText(getResources()
				.getString(R.string.camera_alertmessage, contactName));
		confirmDialog.findViewById(R.id.camera_alertcancel).setOnClickListener(
				new CancelSoundClickListener(this));

		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
		// A result of 0 means Play services are usable. Otherwise map stays null, which
		// a(Location) checks before animating.
		if (resultCode != 0) {
			GooglePlayServicesUtil.getErrorDialog(resultCode, this, 1122).show();
		} else {
			map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
		}
	}

	/** The contact comes as "contacturi" (track-mode dialog) or as "contactname". */
	private void readContact() {
		contactName = getIntent().getStringExtra("contactname");
		Uri uri = getIntent().getParcelableExtra("contacturi");
		// With a uri the row is found by _id, using the uri's last segment, so a uri ending in /7
		// gives "7". Otherwise the row is found by a case-insensitive name match.
		String selection = uri != null ? "_id=?" : "name=? COLLATE NOCASE";
		String argument = uri != null ? uri.getLastPathSegment() : contactName;
		// With neither extra there is nothing to query; contactLocation stays null, which turns
		// the alert off.
		if (argument == null) {
			return;
		}
		ContactDatabaseHelper dbHelper = new ContactDatabaseHelper(this);
		Cursor cursor = dbHelper.getReadableDatabase().query("contactlist",
				new String[] { "name", "latitude", "longtitude" }, selection,
				new String[] { argument }, null, null, null);
		// Only the first matching row is used. Its coordinates are stored as text and parsed into
		// doubles.
		if (cursor.moveToFirst()) {
			contactName = cursor.getString(0);
			contactLocation = new Location("contact");
			contactLocation.setLatitude(Double.parseDouble(cursor.getString(1)));
			contactLocation.setLongitude(Double.parseDouble(cursor.getString(2)));
		}
		cursor.close();
		dbHelper.close();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (camera == null) {
			// the camera is opened on a worker thread, which is waited for
			Thread t = new Thread(new CameraActivityUpdater(this));
			t.start();
			try {
				// join blocks the main thread until the worker ends, so camera is read only after
				// the worker has finished.
				t.join();
			} catch (InterruptedException exception) {
				exception.printStackTrace();
			}
			if (camera != null) {
				// The old preview and its face overlay are removed first. The new preview goes in
				// at index 0, below the layout's other children.
				if (cameraRecording != null) {
					overlayLayout.removeView(CameraRecording.faceOverlay);
					previewLayout.removeView(cameraRecording);
				}
				cameraRecording = new CameraRecording(getBaseContext(), camera, overlayLayout);
				previewLayout.addView(cameraRecording, 0);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// while tracking, the recorder keeps the camera until the track is stopped
		if (!recording) {
			new CameraReleaseRunnable(this).run();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Camera shutdown comes first. Removing the handler's callbacks stops queued posts from
		// running after destroy, and location updates are removed only from a connected client.
		new CameraShutdownRunnable(this).run();
		handler.removeCallbacksAndMessages(null);
		if (locationClient.isConnected()) {
			locationClient.removeLocationUpdates(locationListener);
			locationClient.disconnect();
		}
	}

	/** Switches video recording on or off; the button then offers the other state. */
	void setRecordingState(boolean on) {
		videoRecording = on;
		((ImageView) recordButton).setImageResource(on ? R.drawable.camera_videoon
				: R.drawable.camera_videooff);
		// The listener is swapped with the state, so a tap on a button showing "on" installs the
		// off listener, and the reverse.
		recordButton.setOnClickListener(on ? new RecordOffClickListener(this)
				: new RecordOnClickListener(this));
	}

	/** Releases the media recorder and gives the camera back to this activity. */
	void resetCaptureState() {
		// With no recorder this does nothing, so it can be called more than once. lock takes back
		// the camera that startVideoRecording unlocked.
		if (mediaRecorder != null) {
			mediaRecorder.reset();
			mediaRecorder.release();
			mediaRecorder = null;
			if (camera != null) {
				camera.lock();
			}
		}
	}

	private void startVideoRecording() {
		// Locale.US keeps the timestamp digits ASCII in the name of the file in the app's movies
		// folder.
		outputFile = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "track_"
				+ new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4");
		mediaRecorder = new MediaRecorder();
		// The camera must be unlocked before setCamera so that MediaRecorder can drive it.
		camera.unlock();
		mediaRecorder.setCamera(camera);
		// Sources are set before the profile or the output format, the order MediaRecorder
		// requires.
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		if (prefs.getBoolean("autohighqualitycheck", false)) {
			mediaRecorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH));
		} else {
			// the width chosen in the camera settings, with the height of its option
			int width = prefs.getInt("videoresolution", 1920);
			// 1920 gives 1080, 1280 gives 720, 720 gives 480 and any other width gives 240. At
			// 1920 by 1080 the bitrate is 1920×1080×4 = 8,294,400 bits per second.
			int height = width == 1920 ? 1080 : width == 1280 ? 720 : width == 720 ? 480 : 240;
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mediaRecorder.setVideoSize(width, height);
			mediaRecorder.setVideoFrameRate(30);
			mediaRecorder.setVideoEncodingBitRate(width * height * 4);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		}
		mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
		// Needs cameraRecording, so onResume must have built the preview before the first fix.
		mediaRecorder.setPreviewDisplay(cameraRecording.getHolder().getSurface());
		try {
			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (IOException e) {
			Log.d("CameraActivity", "Error starting the recorder: " + e.getMessage());
			// On failure the recorder is released and the camera relocked, and video is switched
			// off for this track.
			resetCaptureState();
			videoRecording = false;
		}
	}

	/** onConnected: the tracker is connected only once start is pressed. */
	@Override
	public final void o_() {
		locationClient.requestLocationUpdates(locationRequest, locationListener);
	}

	/** onDisconnected */
	@Override
	public final void b() {
	}

	/** onConnectionFailed */
	@Override
	public final void a(com.google.android.gms.common.a result) {
	}

	/** onLocationChanged: the first fix starts the recording, every fix extends the track. */
	@Override
	public final void a(Location location) {
		if (!recording) {
			recording = true;
			// Disabling the button stops video being toggled once the track has started.
			recordButton.setEnabled(false);
			isRefreshing = false;
			swipeRefresh.setRefreshing(false);
			if (videoRecording) {
				startVideoRecording();
			}
			// Taken after the recorder starts, so a fix 4.5 s later gets timepast 4500, close to
			// its position in the video.
			recordingStart = SystemClock.elapsedRealtime();
			chronometer.setBase(recordingStart);
			chronometer.start();
		}
		try {
			JSONObject point = new JSONObject();
			point.put("latitude", location.getLatitude());
			point.put("longtitude", location.getLongitude());
			point.put("timepast", SystemClock.elapsedRealtime() - recordingStart);
			trackArray.put(point);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		points.add(new LatLng(location.getLatitude(), location.getLongitude()));
		// the animator follows the newest point by itself once it runs
		if (points.size() == 2 && map != null) {
			new CameraRouteAnimator(this, points).startRouteAnimation(true);
		}
		checkLocationAlert(location);
	}

	/**
	 * Alerts once when the position comes within the minimum distance of the contact: vibration,
	 * the chosen sound and a dialog that stops it.
	 */
	private void checkLocationAlert(Location location) {
		// An empty string means no minimum is set, and the alert is skipped.
		String minimum = prefs.getString("minimumdistance", "");
		if (alertShown || contactLocation == null || !prefs.getBoolean("locationalertcheck", false)
				|| minimum.length() == 0) {
			return;
		}
		// metres per measure unit, in the order of LocationAlert.measureUnits
		float[] unitMetres = { 1f, 0.3048f };
		int unit = prefs.getInt("measureunit", 0);
		// distanceTo returns metres, the unit the limit was converted to.
		if (location.distanceTo(contactLocation) <= Float.parseFloat(minimum) * unitMetres[unit]) {
			alertShown = true;
			if (prefs.getBoolean("phonevibration", false)) {
				((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1000);
			}
			soundTimer = new Timer();
			if (prefs.getBoolean("soundalert", false)) {
				startService(new Intent(this, SoundService.class));
			}
			// The dialog's cancel button is wired to CancelSoundClickListener in onCreate.
			confirmDialog.show();
		}
	}

	boolean isSoundServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE keeps any running service from being left out; a match is made by
		// class name.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (SoundService.class.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/** Plays the chosen alert sound and stops it after 10 s (SoundStopTask). */
	public static class SoundService extends GoogleMapRealTime.SoundService {

		@Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			// The sound name is read again on every start, with "sound.mp3" as the default. The
			// inherited play stops any earlier player, falls back to the alarm sound when the
			// asset is missing, and runs SoundStopTask after ALERT_SOUND_MS. START_NOT_STICKY
			// keeps the system from restarting the service after a kill.
			play(PreferenceManager.getDefaultSharedPreferences(this).getString("locationalertsound",
					"sound.mp3"), new SoundStopTask(this), GoogleMapRealTime.ALERT_SOUND_MS);
			return START_NOT_STICKY;
		}
	}
}
