/*
 * Uses the playing and trackNotLoaded flags to choose among three actions. The first play starts
 * the video and LoadVideoTrackTask. Later plays resume the chronometer, video and animator, while
 * a press during playback pauses all three.
 */
package com.talnevia.realtimetracking;

import android.view.View;

import com.valsadex.locationsaverfinal.R;

/**
 * Toggles play and pause; the first play also loads the track, after which trackNotLoaded stays
 * false.
 */
final class VideoPlayPauseClickListener implements View.OnClickListener {

	private RealTimeVideoRecordingNavigation navigation;

	VideoPlayPauseClickListener(RealTimeVideoRecordingNavigation realTimeVideoRecordingNavigation) {
		this.navigation = realTimeVideoRecordingNavigation;
	}

	@Override
	public void onClick(View v) {
		if (!navigation.playing && navigation.trackNotLoaded) {
			navigation.videoView.start();
			navigation.startButton
			.setImageResource(R.drawable.pauserealtime);
			navigation.playing = true;
			navigation.trackNotLoaded = false;
			// start loading the recorded track
			navigation.swipeLayout.setRefreshing(true);
			// The chronometer is not started here; LoadVideoTrackTask starts it once parsing
			// succeeds.
			new LoadVideoTrackTask(navigation).execute();
		} else if (!navigation.playing && !navigation.trackNotLoaded) {
			navigation.chronometer.start();
			navigation.videoView.start();
			navigation.startButton
			.setImageResource(R.drawable.pauserealtime);
			navigation.playing = true;

			// VideoSeekBarListener sets this after a seek while paused; startAnimation then draws
			// the rebuilt route and restarts from its first point.
			if (navigation.routeRedrawPending) {
				navigation.playbackTask.startAnimation(true);
				navigation.routeRedrawPending = false;
			}
			navigation.playbackTask.resumeAnimation();
		} else {
			navigation.videoView.pause();
			navigation.playing = false;
			navigation.chronometer.stop();
			navigation.startButton
					.setImageResource(R.drawable.playbutton);
			// Removing queued ticks freezes the marker where it is until the next resume.
			navigation.playbackTask.stopAnimation();

		}

	}
}
