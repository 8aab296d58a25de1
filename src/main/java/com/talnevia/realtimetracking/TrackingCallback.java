package com.talnevia.realtimetracking;

/**
 * Single callback signalled on a tracking update.
 */
public interface TrackingCallback {
	public void onUpdate();
}
