/*
 * Closes the confirmation dialog and cancels the sound timer. CameraActivity.SoundService is
 * stopped only when isSoundServiceRunning reports it running.
 */
package com.talnevia.realtimetracking;

import android.content.Intent;
import android.view.View;

final class CancelSoundClickListener implements View.OnClickListener {
	private CameraActivity activity;
	
	CancelSoundClickListener(CameraActivity owner) {
		activity = owner;
	}
	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
		activity.soundTimer.cancel();
		if (activity.isSoundServiceRunning()) {
			activity.stopService(new Intent(activity, CameraActivity.SoundService.class));
		}
		
	}

}
