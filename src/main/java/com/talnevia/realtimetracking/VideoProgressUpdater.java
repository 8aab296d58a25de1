/*
 * Copies the video's current position into the seek bar and reposts itself right away on
 * timerHandler. It therefore runs again on each pass of that handler's queue until removed.
 */
package com.talnevia.realtimetracking;

final class VideoProgressUpdater implements Runnable {
	private RealTimeVideoRecordingNavigation navigation;

	VideoProgressUpdater(RealTimeVideoRecordingNavigation realTimeVideoRecordingNavigation) {
		this.navigation = realTimeVideoRecordingNavigation;
	}

	@Override
	public void run() {
	    navigation.seekBar.setProgress(navigation.videoView.getCurrentPosition());
	    navigation.timerHandler.post(this);
	}

}
