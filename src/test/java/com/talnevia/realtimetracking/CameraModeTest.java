/*
 * Drives the video tracking screen under Robolectric: each test opens CameraActivity through
 * TrackingSettingsTest.trackNow for the contact inserted in setUp, makes its preview surface by
 * hand, then presses buttons and feeds location fixes through Fixtures. The local API server
 * started before each test is stopped after it. The checks read the shadow camera and media
 * recorder, the map's polylines, and the JSON track saved in the contact's realtime column.
 */
package com.talnevia.realtimetracking;

import static com.valsadex.talnevia.Fixtures.choose;
import static com.valsadex.talnevia.Fixtures.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;
import android.widget.EditText;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;

import com.google.android.gms.maps.model.LatLng;
import com.valsadex.locationsaverfinal.R;
import com.valsadex.talnevia.Fixtures;

import localapi.LocalApiServer;

/** Tracking with video (CameraActivity, from Track now's "with video"): settings, camera switch, record, save. */
@RunWith(RobolectricTestRunner.class)
public class CameraModeTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Fixtures.startServer();
		// The contact stands at 21.0288, 105.8522; startAt and the fixes below are placed relative
		// to this point.
		Fixtures.insertContact("Anna", "0901", "Hoan Kiem", "", 21.0288, 105.8522);
	}

	@After
	public void stopServer() {
		LocalApiServer.stop();
	}

	private static CameraActivity openCamera() {
		CameraActivity camera = TrackingSettingsTest.trackNow(0, CameraActivity.class);
		surfaceMade(camera);
		return camera;
	}

	/** The system makes the preview's surface. */
	private static void surfaceMade(CameraActivity camera) {
		SurfaceHolder holder = camera.cameraRecording.getHolder();
		// The test calls each registered surfaceCreated itself, so code that waits for the surface
		// runs; each new CameraActivity, and each camera switch, needs this again.
		for (SurfaceHolder.Callback callback : shadowOf(camera.cameraRecording).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
	}

	/** Presses start and feeds a fix that many metres north of the contact. */
	private static void startAt(CameraActivity camera, double metresNorth) {
		camera.findViewById(R.id.camera_start).performClick();
		Fixtures.idle();
		// One degree of latitude is taken as 111320 m, so 500 m north adds 500 / 111320, about
		// 0.00449 degrees.
		Fixtures.fix(camera, "gps", 21.0288 + metresNorth / 111320, 105.8522);
	}

	@Test
	public void theCameraSettingsReachTheCameraAndTheRecorder() {
		Camera.Parameters device = Camera.open(CameraInfo.CAMERA_FACING_BACK).getParameters();
		// Gives the back camera lists of supported values before the activity opens it; the
		// settings screen's choices are then picked by index with choose.
		device.set("focus-mode-values", "auto,continuous-video,infinity");
		device.set("flash-mode-values", "auto,off,torch");
		device.set("whitebalance-values", "auto,cloudy-daylight,daylight,fluorescent,incandescent");
		device.set("scene-mode-values", "auto,night,landscape,portrait,steadyphoto");
		device.set("video-stabilization-supported", "true");
		CameraActivity camera = openCamera();
		camera.findViewById(R.id.camera_settings).performClick();
		// The settings button leaves the camera screen, and pressing back on the settings screen
		// starts a new CameraActivity, whose surface must be made again.
		assertTrue(camera.isFinishing());
		CameraSettings settings = next(camera, CameraSettings.class);
		choose(settings, "focusmode", 2);
		choose(settings, "flashmode", 1);
		choose(settings, "whitebalance", 2);
		choose(settings, "scenemode", 1);
		choose(settings, "videoresolution", 1);
		settings.onBackPressed();

		camera = next(settings, CameraActivity.class);
		surfaceMade(camera);
		Camera.Parameters used = camera.camera.getParameters();
		// The chosen values must appear, in this order, in the parameters of the camera the new
		// activity opened.
		assertEquals("infinity torch daylight night true", used.getFocusMode() + " " + used.getFlashMode() + " "
				+ used.getWhiteBalance() + " " + used.getSceneMode() + " " + used.getVideoStabilization());
		// The resolution chosen above is checked on the recorder in use once recording has
		// started.
		startAt(camera, 500);
		assertEquals(1280, shadowOf(camera.mediaRecorder).getVideoWidth());
		assertEquals(720, shadowOf(camera.mediaRecorder).getVideoHeight());
	}

	@Test
	public void switchingCamerasOpensTheOtherOne() {
		CameraActivity camera = openCamera();
		Camera back = camera.camera;
		assertEquals(CameraInfo.CAMERA_FACING_BACK, ShadowCamera.getLastOpenedCameraId());

		camera.findViewById(R.id.camera_switch).performClick();
		// Switching opens the front camera, which previews once its surface is made; the back
		// camera must be released and a different Camera object held.
		surfaceMade(camera);
		assertEquals(CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
		assertTrue(shadowOf(back).isReleased());
		assertNotSame(back, camera.camera);
		assertTrue(shadowOf(camera.camera).isPreviewing());

		camera.findViewById(R.id.camera_switch).performClick();
		// A second press goes back to the back camera.
		assertEquals(CameraInfo.CAMERA_FACING_BACK, ShadowCamera.getLastOpenedCameraId());
	}

	@Test
	public void startThenFixesRecordTheVideoAndRouteAndStopThenSaveStoresTheVideoTrack() throws Exception {
		CameraActivity camera = openCamera();
		// Starting 0 m north puts the first fix on the contact itself, the first point of the
		// route.
		startAt(camera, 0);
		MediaRecorder recorder = camera.mediaRecorder;
		String file = shadowOf(recorder).getOutputPath();
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
		// The video is written under the app's external Movies directory.
		assertEquals(camera.getExternalFilesDir(Environment.DIRECTORY_MOVIES), new File(file).getParentFile());
		// Two seconds pass before the second fix, so its timepast below is about 2000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Fixtures.fix(camera, "network", 21.0306, 105.8522);
		assertEquals(Arrays.asList(new LatLng(21.0288, 105.8522), new LatLng(21.0306, 105.8522)),
				camera.map.getPolylines().get(0).getPoints());

		camera.findViewById(R.id.camera_stop).performClick();
		// After stop the test waits 3.5 s before it expects the recorder released and the saving
		// screen next.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
		RealTimeSavingActivity saving = next(camera, RealTimeSavingActivity.class);
		((EditText) saving.findViewById(R.id.name)).setText("Morning ride");
		saving.findViewById(R.id.savebutton).performClick();

		JSONObject track = new JSONArray(Fixtures.contactColumn("Anna", "realtime")).getJSONObject(0);
		assertTrue(track.getBoolean("videorecording"));
		assertEquals(file, track.getString("savingfile"));
		// The name typed on the saving screen is stored under realtimedate.
		assertEquals("Morning ride", track.getString("realtimedate"));
		assertEquals(2000, track.getInt("timeintervalrecording"));
		JSONArray fixes = track.getJSONArray("realtimelatlng");
		assertEquals(2, fixes.length());
		assertEquals(21.0306, fixes.getJSONObject(1).getDouble("latitude"), 0);
		assertEquals(0, fixes.getJSONObject(0).getLong("timepast"));
		// timepast is the fix's offset from the start, within 50 ms of the 2 s waited above.
		assertEquals(2000, fixes.getJSONObject(1).getLong("timepast"), 50); // its place in the video
		next(saving, AllContactsTrackNow.class);
	}

	@Test
	public void theCameraScreensAlertFiresWithinTheDistanceAndItsCancelEndsIt() {
		// Turns on the location alert with a minimum distance of "100", unit 1 and the sound
		// alert.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("locationalertcheck", true)
				.putString("minimumdistance", "100").putInt("measureunit", 1).putBoolean("soundalert", true).commit();
		CameraActivity camera = openCamera();
		startAt(camera, 40);
		// The fix 40 m north that startAt gives does not yet show the alert.
		assertFalse(camera.confirmDialog.isShowing());
		Fixtures.fix(camera, "network", 21.0288 + 25.0 / 111320, 105.8522);
		// The next fix, 25 m north, shows the alert dialog and starts the camera screen's
		// SoundService.
		assertTrue(camera.confirmDialog.isShowing());
		assertEquals(CameraActivity.SoundService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		// The service is reported as running before the cancel, which must close the dialog and
		// stop it.
		TrackingSettingsTest.reportRunning(CameraActivity.SoundService.class);
		camera.confirmDialog.findViewById(R.id.camera_alertcancel).performClick();
		assertFalse(camera.confirmDialog.isShowing());
		assertEquals(CameraActivity.SoundService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}
}
