/*
 * Closes RealTimeNavigation, first stopping any playback and removing its drawn route; the null
 * check skips that step when no playback exists.
 */
package com.talnevia.realtimetracking;

import android.view.View;

final class NavigationCloseListener implements View.OnClickListener {
	private RealTimeNavigation navigation;
	NavigationCloseListener(RealTimeNavigation navigation) {
		this.navigation = navigation;
	}
	@Override
	public void onClick(View v) {
		if (navigation.playbackTask != null) {
			navigation.playbackTask.stop();
			navigation.playbackTask.removeRoute();
		}
    	navigation.finish();
	}

}
