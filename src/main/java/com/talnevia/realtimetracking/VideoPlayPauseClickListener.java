package com.talnevia.realtimetracking;

import android.view.View;

import com.valsadex.locationsaverfinal.R;

/**
 * Toggles play and pause; the first play also loads the track, after which markers stays false.
 */
final class VideoPlayPauseClickListener implements View.OnClickListener {

	private RealTimeVideoRecordingNavigation navigation;

	VideoPlayPauseClickListener(RealTimeVideoRecordingNavigation realTimeVideoRecordingNavigation) {
		this.navigation = realTimeVideoRecordingNavigation;
	}

	@Override
	public void onClick(View v) {
		// Here markers is a boolean meaning "track not loaded yet".
		if (!navigation.recording && navigation.markers) {
			navigation.videoView.start();
			navigation.startButton
			.setImageResource(R.drawable.pauserealtime);
			navigation.recording = true;
			navigation.markers = false;
			// start loading the recorded track
			navigation.swipeLayout.setRefreshing(true);
			new LoadVideoTrackTask(navigation).execute();
		} else if (!navigation.recording && !navigation.markers) {
			navigation.chronometer.start();
			navigation.videoView.start();
			navigation.startButton
			.setImageResource(R.drawable.pauserealtime);
			navigation.recording = true;

			if (navigation.stopped) {
				// The route is drawn only after a seek done while paused; otherwise this only
				// resumes ticking.
				navigation.playbackTask.startAnimation(true);
				navigation.stopped = false;
			}
			// This runs even right after startAnimation, so ticks can be queued both from here and
			// from the camera callback.
			navigation.playbackTask.resumeAnimation();
		} else {
			navigation.videoView.pause();
			navigation.recording = false;
			navigation.chronometer.stop();
			navigation.startButton
					.setImageResource(R.drawable.playbutton);
			navigation.playbackTask.stopAnimation();

		}

	}
}
