/*
 * Timer task that, when it fires on the Timer's thread, stops the player held by the given
 * SoundService.
 */
package com.talnevia.realtimetracking;

import java.util.TimerTask;

import com.talnevia.realtimetracking.LocationAlert.SoundService;

final class StopSoundTimerTask extends TimerTask {

	private SoundService service;

	StopSoundTimerTask(SoundService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		service.player.stop();
	}
}
