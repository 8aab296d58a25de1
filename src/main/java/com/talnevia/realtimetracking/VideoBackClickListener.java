/*
 * Stops any route playback before closing the video navigation screen, removing the animator's
 * pending ticks from the handler first.
 */
package com.talnevia.realtimetracking;

import android.view.View;

final class VideoBackClickListener implements View.OnClickListener {

	private RealTimeVideoRecordingNavigation navigation;

	VideoBackClickListener(RealTimeVideoRecordingNavigation realTimeVideoRecordingNavigation) {
		this.navigation = realTimeVideoRecordingNavigation;
	}

	@Override
	public void onClick(View v) {
		if (navigation.playbackTask != null) {
			// Resetting first returns segmentIndex to 0; stopAnimation then removes queued ticks
			// of this animator.
			navigation.playbackTask.resetAnimation();
			navigation.playbackTask.stopAnimation();
		}
		navigation.finish();
	}
}
