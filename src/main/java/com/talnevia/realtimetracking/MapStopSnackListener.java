/*
 * Each onComplete call either finishes the stop or arms it. With stopPending set, it ends
 * recording and opens RealTimeSavingActivity with the track JSON, the contact name and the
 * chronometer text. Otherwise it sets stopPending and shows stopLayout, so the next call finishes
 * the stop unless MapStopUndoCallback clears the flag first.
 */
package com.talnevia.realtimetracking;

import android.content.Intent;
import android.view.View;

final class MapStopSnackListener implements SnackBarHideListener {
	private GoogleMapRealTime activity;
	MapStopSnackListener(GoogleMapRealTime activity) {
		this.activity = activity;
	}
	@Override
	public void onComplete() {
		if (activity.stopPending) {
			// Location updates are stopped before the save screen opens.
			if (activity.locationClient.c()) {
				activity.locationClient.a(activity.locationListener);
				activity.locationClient.b();
			}
			activity.recording = false;
			Intent save = new Intent(activity, RealTimeSavingActivity.class);
			save.putExtra("trackstring", activity.trackArray.toString());
			save.putExtra("contactname", activity.contactName);
			save.putExtra("chronometer", activity.chronometer.getText());
			activity.startActivity(save);
		} else {
			activity.stopPending = true;
			activity.stopLayout.setVisibility(View.VISIBLE);
		}
	}
}
