/*
 * Stops the navigation chronometer when the video reaches its end, so the shown time stops
 * advancing once playback finishes.
 */
package com.talnevia.realtimetracking;

import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

	private RealTimeVideoRecordingNavigation navigation;
	
	VideoCompletionListener(RealTimeVideoRecordingNavigation realTimeVideoRecordingNavigation) {
		this.navigation = realTimeVideoRecordingNavigation;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		navigation.chronometer.stop();
	}
	
}
