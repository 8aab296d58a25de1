/*
 * Finishes the camera screen and opens CameraSettings with the contact name.
 * FLAG_ACTIVITY_NO_HISTORY keeps the settings screen out of the back stack once the user leaves
 * it.
 */
package com.talnevia.realtimetracking;

import android.content.Intent;
import android.view.View;

final class OpenCameraSettingsListener implements View.OnClickListener {
	private CameraActivity activity;
	
	OpenCameraSettingsListener(CameraActivity owner) {
		activity = owner;
	}
	@Override
	final public void onClick(View view) {
		activity.finish();
		activity.startActivity(
					new Intent(activity.getBaseContext(), CameraSettings.class).
					putExtra("contactname", activity.contactName).
					addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));

	}

}
