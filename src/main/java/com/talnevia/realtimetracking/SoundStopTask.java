/*
 * TimerTask that stops the given SoundService's player when the timer runs it.
 */
package com.talnevia.realtimetracking;

import java.util.TimerTask;

final class SoundStopTask extends TimerTask {

	private CameraActivity.SoundService service;

	SoundStopTask(CameraActivity.SoundService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		this.service.player.stop();
	}
}
