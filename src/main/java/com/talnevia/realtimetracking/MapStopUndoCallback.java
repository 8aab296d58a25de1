/*
 * Clears the activity's stopPending flag, so MapStopSnackListener's next onComplete arms the stop
 * again instead of opening the save screen.
 */
package com.talnevia.realtimetracking;

final class MapStopUndoCallback implements SnackBarActionCallback {
	private GoogleMapRealTime activity;
	MapStopUndoCallback(GoogleMapRealTime activity) {
		this.activity = activity;
	}
	@Override
	public void onUpdate() {
		activity.stopPending = false;
	}

}
