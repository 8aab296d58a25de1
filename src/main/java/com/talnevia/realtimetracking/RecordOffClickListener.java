/*
 * Passes false to the activity's setRecordingState on click; RecordOnClickListener is the
 * counterpart that passes true.
 */
package com.talnevia.realtimetracking;

import android.view.View;

final class RecordOffClickListener implements View.OnClickListener {
	private CameraActivity activity;
	
	RecordOffClickListener(CameraActivity owner) {
		activity = owner;
	}
	@Override
	final public void onClick(View v) {
		activity.setRecordingState(false);

	}

}
