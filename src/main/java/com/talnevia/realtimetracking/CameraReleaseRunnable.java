/*
 * Shuts down the activity's camera if one is open: it stops face detection and the preview,
 * releases the camera and clears the field. resetCaptureState runs in both cases.
 */
package com.talnevia.realtimetracking;

final class CameraReleaseRunnable implements Runnable {
	private CameraActivity activity;
	
	CameraReleaseRunnable(CameraActivity owner) {
		activity = owner;
	}
	@Override
	public void run() {
		if (activity.camera != null) {
			activity.camera.stopFaceDetection();
			activity.camera.stopPreview();
			activity.camera.release();
			activity.camera = null;
			activity.resetCaptureState();
		}
		
		activity.resetCaptureState();
	}

}
