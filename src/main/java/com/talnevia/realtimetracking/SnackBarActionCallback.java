package com.talnevia.realtimetracking;

/**
 * Run when the action button of a SnackBar is pressed.
 */
public interface SnackBarActionCallback {
	/**
	 * Called with no arguments; the callback keeps whatever state it needs.
	 */
	public void onUpdate();
}
