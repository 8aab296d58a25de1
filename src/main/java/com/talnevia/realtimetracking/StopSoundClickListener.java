/*
 * Hides soundLayout and cancels the activity's soundTimer, then stops SoundService only when
 * isSoundPlaying returns true; a click with nothing playing only hides and cancels.
 */
package com.talnevia.realtimetracking;

import android.content.Intent;
import android.view.View;

final class StopSoundClickListener implements View.OnClickListener {
	private GoogleMapRealTime activity;
	StopSoundClickListener(GoogleMapRealTime activity) {
		this.activity = activity;
	}
	
	@Override

	public void onClick(View v) {
		activity.soundLayout.setVisibility(View.INVISIBLE);
		activity.soundTimer.cancel();
		if (activity.isSoundPlaying()) {
			activity.stopService(new Intent(activity, GoogleMapRealTime.SoundService.class));
		}
	}

}
