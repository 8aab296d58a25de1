/*
 * Passes true to the activity's setRecordingState on click; RecordOffClickListener does the same
 * with false.
 */
package com.talnevia.realtimetracking;

import android.view.View;

final class RecordOnClickListener implements View.OnClickListener {
	private CameraActivity activity;
	
	RecordOnClickListener(CameraActivity owner) {
		activity = owner;
	}
	@Override
	final public void onClick(View v) {
		activity.setRecordingState(true);

	}

}
