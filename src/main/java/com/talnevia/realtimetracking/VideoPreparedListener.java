/*
 * On the first prepare only, starts the video and seeks it to 100. It also registers a
 * seek-complete listener that pauses the video, so the view shows an early frame instead of
 * continuing to play.
 */
package com.talnevia.realtimetracking;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

	RealTimeVideoRecordingNavigation navigation;
	
	VideoPreparedListener(RealTimeVideoRecordingNavigation realTimeVideoRecordingNavigation) {
		this.navigation = realTimeVideoRecordingNavigation;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (navigation.firstPrepare)
	      {
	           // Clearing the flag first makes every later prepare of this view a no-op.
	           navigation.firstPrepare=false;

	           navigation.videoView.start();
	           navigation.videoView.seekTo(100);
	          mp.setOnSeekCompleteListener(new VideoSeekCompleteListener(this));
	       }
	}
}
