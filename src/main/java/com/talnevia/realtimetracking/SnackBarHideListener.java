package com.talnevia.realtimetracking;

/**
 * Told each time a SnackBar has slid out of sight.
 */
public interface SnackBarHideListener {
	/**
	 * May fire many times, once for every hide of the bar.
	 */
	public void onComplete();
}
