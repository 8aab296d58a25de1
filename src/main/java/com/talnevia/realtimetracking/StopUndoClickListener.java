/*
 * Hides stopLayout and shows the activity's snack bar with the Realtimestop text and an undo
 * label, passing 3000 as a short duration.
 */
package com.talnevia.realtimetracking;

import android.view.View;

import com.valsadex.locationsaverfinal.R;

final class StopUndoClickListener implements View.OnClickListener {
	private GoogleMapRealTime activity;
	StopUndoClickListener(GoogleMapRealTime activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.stopLayout.setVisibility(View.INVISIBLE);
		activity.snackBar.show(activity.getResources().getString(R.string.Realtimestop), activity.getResources().getString(R.string.undo), (short) 3000);
	}

}
