package com.talnevia.realtimetracking;

import android.view.View;

final class SnackBarSlideInRunnable implements Runnable {
	private SnackBar snackBar;
	
	SnackBarSlideInRunnable(SnackBar owner) {
		snackBar = owner;
	}
	@Override
	public void run() {
		// Slides the bar out only if it is still visible, so a bar already gone is not animated
		// again.
		if (snackBar.view.getVisibility() == View.VISIBLE) {
			snackBar.view.startAnimation(snackBar.slideAnimation);
		}
	}

}
