package com.talnevia.realtimetracking;

import java.util.TimerTask;

/**
 * This runs on the timer thread, not the UI thread.
 */
final class MapSoundStopTask extends TimerTask {
    // Stops the sound when run by the timer
	private GoogleMapRealTime.SoundService service;
	MapSoundStopTask(GoogleMapRealTime.SoundService service) {
		this.service = service;
	}
	@Override
	public void run() {
		// Only the player stops; the service itself keeps running.
		service.player.stop();
	}
}
