/*
 * Handles the action button and acts only when both an action callback and a current snack exist.
 * It then calls onUpdate, clears the snack, cancels the delayed hide and runs the hide at once.
 */
package com.talnevia.realtimetracking;

import android.view.View;

final class SnackBarActionListener implements View.OnClickListener {
	private SnackBar snackBar;
	
	SnackBarActionListener(SnackBar owner) {
		snackBar = owner;
	}
	@Override
	public void onClick(View v) {
		if (snackBar.actionCallback != null) {
			if (snackBar.currentSnack != null) {
				SnackBarActionCallback actionCallback = snackBar.actionCallback;
				actionCallback.onUpdate();
				snackBar.setCurrentSnack(null);
				snackBar.handler.removeCallbacks(snackBar.hideRunnable);
				snackBar.hideRunnable.run();
			}
		}
	}

}
