/*
 * Starts the slide-out animation only while the bar is visible, so a run after it is hidden does
 * nothing.
 */
package com.talnevia.realtimetracking;

import android.view.View;

final class SnackBarHideRunnable implements Runnable {
	private SnackBar snackBar;
	
	SnackBarHideRunnable(SnackBar owner) {
		snackBar = owner;
	}
	@Override
	public void run() {
		if (snackBar.view.getVisibility() == View.VISIBLE) {
			snackBar.view.startAnimation(snackBar.slideOutAnimation);
		}
	}

}
