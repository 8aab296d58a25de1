package com.talnevia.realtimetracking;

/**
 * Runnable that replaces the activity's camera with CameraActivity.getInstance() when run.
 */
final class CameraActivityUpdater implements Runnable { 
	private CameraActivity activity;

	CameraActivityUpdater(CameraActivity activity) {
		this.activity= activity;
	}

	@Override
	public final void run() { 
		this.activity.camera = CameraActivity.getInstance();
	}

}
