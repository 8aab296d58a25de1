package com.talnevia.realtimetracking;

/**
 * Clears the pending-stop flag, so the next completion asks for confirmation again.
 */
final class CameraStopCallback implements SnackBarActionCallback {
	private CameraActivity activity;
	
	CameraStopCallback(CameraActivity owner) {
		activity = owner;
	}
	@Override
	public void onUpdate() {
		activity.stopPending = false;
	}

}
