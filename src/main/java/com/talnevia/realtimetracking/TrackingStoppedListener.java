package com.talnevia.realtimetracking;

/**
 * Clears stopPending, so the next completion asks for confirmation again.
 */
final class TrackingStoppedListener implements SnackBarActionCallback {
	private GoogleMapRealTime activity;
	TrackingStoppedListener(GoogleMapRealTime activity) {
		this.activity = activity;
	}
	@Override
	public void onUpdate() {
		activity.stopPending = false;
	}

}
