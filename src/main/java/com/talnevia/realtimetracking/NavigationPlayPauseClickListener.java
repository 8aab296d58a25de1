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
		
		// The state where nothing is loaded yet. trackNotLoaded is cleared so later presses only
		// pause or resume.
		if (!navigation.playing && navigation.trackNotLoaded) {
			// nothing loaded yet: fetch the track and start playback
			navigation.startButton.setImageResource(R.drawable.pauserealtime);
			navigation.playing = true;
			navigation.trackNotLoaded = false;
			// The refresh spinner shows while the track loads.
			navigation.swipeLayout.setRefreshing(true);
			
			LoadRealtimeTrackTask loadTask = new LoadRealtimeTrackTask(navigation);
			loadTask.execute();

		}
		else if (!navigation.playing && !navigation.trackNotLoaded) {
			// The track stays loaded; only the playback task continues.
			navigation.startButton.setImageResource(R.drawable.pauserealtime);
			navigation.playing = true;
			// playbackTask is used here, so it must already exist from the earlier load.
			navigation.playbackTask.resume();
		}
		else {
			// Any press while playing pauses and shows the play icon again.
			navigation.playing = false;
			navigation.startButton.setImageResource(R.drawable.playbutton);
			navigation.playbackTask.pause();
		}
	}
}
