/*
 * Undo action for the stop snack bar: clearing stopPending makes the next CameraStopSnackListener
 * call show the confirmation again instead of stopping.
 */
package com.talnevia.realtimetracking;

final class CameraStopUndoCallback implements SnackBarActionCallback {
	private CameraActivity activity;
	
	CameraStopUndoCallback(CameraActivity owner) {
		activity = owner;
	}
	@Override
	public void onUpdate() {
		activity.stopPending = false;
	}

}
