/*
 * SurfaceView that shows a camera preview and passes detected faces to a shared overlay. The
 * constructor creates a RectOverlayView for this view, adds it to the given layout, stores it in
 * the static faceOverlay, and registers this view as the surface callback and the face listener.
 * When the surface is created, the integer preferences for focus, flash, white balance and scene
 * are mapped to camera parameter strings. Each one, and video stabilization too, is applied only
 * if the camera reports support for it; then the preview starts and face detection restarts if it
 * is enabled. Each face callback switches the overlay's drawing on or off and keeps the faces.
 */
package com.talnevia.realtimetracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.List;

public class CameraRecording extends SurfaceView implements Camera.FaceDetectionListener,SurfaceHolder.Callback {
	private Camera camera;
	private SurfaceHolder holder;
	private SharedPreferences prefs;
	/**
	 * Static, so each new CameraRecording replaces the overlay that every instance's face callback
	 * draws on.
	 */
	public static RectOverlayView faceOverlay;

	public CameraRecording(Context context, Camera camera,FrameLayout cameraLayout) {
		super(context);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		this.camera = camera;
		// The overlay gets this view and joins the camera layout before the surface exists.
		faceOverlay = new RectOverlayView(CameraRecording.this,context);
		cameraLayout.addView(faceOverlay);
		holder = getHolder();
		holder.addCallback(this);
		this.camera.setFaceDetectionListener(CameraRecording.this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}
	/**
	 * The last non-empty face array; an empty callback switches drawing off but keeps the old
	 * array.
	 */
	Camera.Face[] faces;
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			Camera.Parameters parameters = camera.getParameters();
			List<String> supportedFocus = parameters.getSupportedFocusModes();
			// Each preference getter returns null for an index outside its range, and
			// contains(null) is false, so such a setting is left as the camera has it.
			if (supportedFocus != null && supportedFocus.contains(getFocusMode())) {
				parameters.setFocusMode(getFocusMode());
			}
			List<String> supportedFlash = parameters.getSupportedFlashModes();
			if (supportedFlash != null && supportedFlash.contains(getFlashMode())) {
				parameters.setFlashMode(getFlashMode());
			}
			List<String> supportedWhitebalance = parameters.getSupportedWhiteBalance();
			if (supportedWhitebalance != null && supportedWhitebalance.contains(getWhiteBalanceMode())) {
				parameters.setWhiteBalance(getWhiteBalanceMode());
			}
			List<String> supportedSceneMode = parameters.getSupportedSceneModes();
			if (supportedSceneMode != null && supportedSceneMode.contains(getSceneMode())) {
				parameters.setSceneMode(getSceneMode());
			}
			// Stabilization defaults to on and is only requested when the camera reports support.
			boolean stabilization = prefs.getBoolean("videostabilization", true);
			if (stabilization && parameters.isVideoStabilizationSupported()) {
				parameters.setVideoStabilization(true);
			}
			// All parameters are applied in one setParameters call before the preview starts.
			camera.setParameters(parameters);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			boolean facerecognition = prefs.getBoolean("facerecognition", true);
			if (facerecognition) {
				// Detection is stopped first so that starting it does not meet a detection already
				// running; a maximum of zero detectable faces means the camera has no face
				// detection.
				camera.stopFaceDetection();
				if (camera.getParameters().getMaxNumDetectedFaces() > 0)
					camera.startFaceDetection();
			}

		} catch (IOException e) {
			Log.d("TAG", "Error setting camera preview: " + e.getMessage());
		}
	}
	private String getFlashMode() {
		// Index 0 maps to auto, 1 to torch and 2 to off, matching the Auto, On and Off labels in
		// CameraSettings; any other index gives null.
		int flashMode = prefs.getInt("flashmodeinterval", 0);
		String flash = null;
		if (flashMode == 0)
			flash = Camera.Parameters.FLASH_MODE_AUTO;
		else if (flashMode == 1)
			flash = Camera.Parameters.FLASH_MODE_TORCH;
		else if (flashMode == 2)
			flash = Camera.Parameters.FLASH_MODE_OFF;

		return flash;
	}

	private String getFocusMode() {
		// Index 0 maps to auto, 1 to continuous video and 2 to infinity; any other index gives
		// null.
		int focusMode = prefs.getInt("focusmodeinterval", 0);
		String focus = null;
		if (focusMode == 0)
			focus = Camera.Parameters.FOCUS_MODE_AUTO;
		else if (focusMode == 1)
			focus = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
		else if (focusMode == 2)
			focus = Camera.Parameters.FOCUS_MODE_INFINITY;

		return focus;
	}

	private String getWhiteBalanceMode() {
		int whiteBalanceMode = prefs.getInt("whitebalanceinterval", 0);
		String whiteBalance = null;
		if (whiteBalanceMode == 0)
			whiteBalance = Camera.Parameters.WHITE_BALANCE_AUTO;
		else if (whiteBalanceMode == 1)
			whiteBalance = Camera.Parameters.WHITE_BALANCE_CLOUDY_DAYLIGHT;
		else if (whiteBalanceMode == 2)
			whiteBalance = Camera.Parameters.WHITE_BALANCE_DAYLIGHT;
		else if (whiteBalanceMode == 3)
			whiteBalance = Camera.Parameters.WHITE_BALANCE_FLUORESCENT;
		else if (whiteBalanceMode == 4)
			whiteBalance = Camera.Parameters.WHITE_BALANCE_INCANDESCENT;

		return whiteBalance;
	}

	private String getSceneMode() {
		int sceneModeInterval = prefs.getInt("scenemodeinterval", 0);
		String scene = null;
		if (sceneModeInterval == 0)
			scene = Camera.Parameters.SCENE_MODE_AUTO;
		else if (sceneModeInterval == 1)
			scene = Camera.Parameters.SCENE_MODE_NIGHT;
		else if (sceneModeInterval == 2)
			scene = Camera.Parameters.SCENE_MODE_LANDSCAPE;
		else if (sceneModeInterval == 3)
			scene = Camera.Parameters.SCENE_MODE_PORTRAIT;
		else if (sceneModeInterval == 4)
			scene = Camera.Parameters.SCENE_MODE_STEADYPHOTO;
		return scene;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}


    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera camera) {

        // An empty array switches the drawing off; the overlay is redrawn in both cases.
        if (faces.length == 0) {
            faceOverlay.drawEnabled = false;  // Clear the last drawn rects.
        } else {
            faceOverlay.drawEnabled = true;
            this.faces = faces;
        }
        faceOverlay.invalidate();  // Remove previous rects from the view.
    }



}
