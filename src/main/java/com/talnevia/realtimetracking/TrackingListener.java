package com.talnevia.realtimetracking;

/**
 * Single callback signalled when tracking finishes.
 */
public interface TrackingListener {
	public void onComplete();
}
