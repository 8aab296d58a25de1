/*
 * Pauses the video whenever a seek completes. VideoPreparedListener registers it after its first
 * seek to 100, and it stays registered on that player for later seeks.
 */
package com.talnevia.realtimetracking;

import android.media.MediaPlayer;

final class VideoSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

	private VideoPreparedListener preparedListener;
	
	VideoSeekCompleteListener(VideoPreparedListener videoPreparedListener) {
		this.preparedListener = videoPreparedListener;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		preparedListener.navigation.videoView.pause();
	}
}
