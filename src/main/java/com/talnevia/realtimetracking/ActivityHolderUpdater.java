/*
 * Runnable that, when run, stores CameraActivity.getInstance() in the camera field of the
 * listener's cameraActivity.
 */
package com.talnevia.realtimetracking;

final class ActivityHolderUpdater implements Runnable {
	private CameraRestartListener owner;

	ActivityHolderUpdater(CameraRestartListener listener) {
		this.owner = listener;
	}

	@Override
	public final void run() {
		this.owner.cameraActivity.camera = CameraActivity.getInstance();
	}
	
}
