/*
 * Runs when a snack bar finishes hiding and works as a two-step stop. The first call only sets
 * stopPending and shows the confirmation view; a later call with stopPending still set ends the
 * session. Ending the session halts the chronometer and the refresh spinner, removes location
 * updates and stops any video recording. It then releases the camera and either opens
 * RealTimeSavingActivity with the track data or finishes the activity.
 */
package com.talnevia.realtimetracking;

import android.content.Intent;
import android.view.View;

final class CameraStopSnackListener implements SnackBarHideListener {
	private CameraActivity activity;
	private final int interval;
	
	CameraStopSnackListener(CameraActivity activity, int interval) {
		this.activity = activity;
		this.interval = interval;
	}
	@Override
	public final void onComplete() {
		// CameraStopUndoCallback clears stopPending, so an undo between the two calls sends the
		// next call back to the confirmation branch.
		if (activity.stopPending) {
			activity.chronometer.stop();
			activity.isRefreshing = false;
			activity.swipeRefresh.setRefreshing(false);
			activity.isBusy = false;
			
			// Updates are removed only while the client is connected.
			if (activity.locationClient.isConnected()) {
				activity.locationClient.removeLocationUpdates(activity.locationListener);
			}
			if (activity.videoRecording) {
				activity.mediaRecorder.stop();
				activity.resetCaptureState();
			}
			
			activity.recordButton.setEnabled(true);
			if (activity.camera != null) {
				activity.camera.stopFaceDetection();
				activity.camera.stopPreview();
				activity.camera.release();
				activity.camera = null;
			}
			if (activity.videoRecording) {
				Intent saving = 
						new Intent(activity, RealTimeSavingActivity.class);
				saving.putExtra("trackstring",
					activity.trackArray.toString());
				saving.putExtra("contactname",
					activity.contactName);
				saving.putExtra("chronometer", activity.chronometer.getText());
				saving.putExtra("videorecording", true);
				// The interval is multiplied by 1000, e.g. 5 is passed as 5000.
				saving.putExtra("timeintervalrecording", interval*1000);
				saving.putExtra("savingfile", activity.outputFile.getAbsolutePath());
				activity.startActivity(saving);
			} else {
				activity.finish();
			}
		} else {
			activity.stopPending = true;
			activity.stopConfirmView.setVisibility(View.VISIBLE);
		}
	}

}
