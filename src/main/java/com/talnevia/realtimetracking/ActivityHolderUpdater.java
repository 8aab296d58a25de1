package com.talnevia.realtimetracking;

/**
 * Runnable that refreshes the holder's activity with the current CameraActivity instance when run.
 */
final class ActivityHolderUpdater implements Runnable {
	private ActivityHolder owner;

	ActivityHolderUpdater(ActivityHolder activity_reference) {
		this.owner = activity_reference;
	}

	@Override
	public final void run() {
		this.owner.activity.cameraInstance = CameraActivity.getInstance();
	}
	
}
