package com.talnevia.realtimetracking;

import android.view.View;

import com.valsadex.locationsaverfinal.R;

/**
 * Three-state play button: first press loads the track, later presses toggle pause and resume.
 */
final class NavigationPlayPauseClickListener implements View.OnClickListener{
	
	private RealTimeNavigation navigation;
	NavigationPlayPauseClickListener(RealTimeNavigation navigation) {
		this.navigation = navigation;
	}

	@Override
	public void onClick(View v) {
		
		// The state where nothing is loaded yet. Recording is cleared so later presses only pause
		// or resume.
		if (!navigation.paused && navigation.recording) {
			// nothing loaded yet: fetch the track and start playback
			navigation.startButton.setImageResource(R.drawable.pauserealtime);
			navigation.paused = true;
			navigation.recording = false;
			navigation.swipeLayout.setRefreshing(true);
			
			LoadRealtimeTrackTask loadTask = new LoadRealtimeTrackTask(navigation);
			loadTask.execute();

		}
		else if (!navigation.paused && !navigation.recording) {
			navigation.startButton.setImageResource(R.drawable.pauserealtime);
			navigation.paused = true;
			// playbackTask is used here, so it must already exist from the earlier load.
			navigation.playbackTask.resume();
		}
		else {
			navigation.paused = false;
			navigation.startButton.setImageResource(R.drawable.playbutton);
			navigation.playbackTask.pause();
		}
	}
}
