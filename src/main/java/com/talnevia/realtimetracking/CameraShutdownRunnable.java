/*
 * If the activity holds a camera, stops face detection and the preview, releases it and sets the
 * field to null. Capture state is reset in every case.
 */
package com.talnevia.realtimetracking;

final class CameraShutdownRunnable implements Runnable {
	private CameraActivity activity;
	
	CameraShutdownRunnable(CameraActivity owner) {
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
