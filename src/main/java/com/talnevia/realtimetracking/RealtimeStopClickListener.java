/*
 * Click handler that, only while the activity's recording flag is set, hides its stop view and
 * shows a snackbar with the stop and undo strings and a 3000 duration.
 */
package com.talnevia.realtimetracking;

import android.view.View;

import com.valsadex.locationsaverfinal.R;

final class RealtimeStopClickListener implements View.OnClickListener {
	private CameraActivity activity;

	RealtimeStopClickListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.recording) {
			this.activity.stopView.setVisibility(View.INVISIBLE);
			this.activity.snackbar.show(activity.getResources().getString(R.string.Realtimestop),
					activity.getResources().getString(R.string.undo), (short) 3000);
		}
	}

}
