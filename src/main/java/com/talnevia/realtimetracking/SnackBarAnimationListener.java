/*
 * Completes a slide-out by notifying the snack bar that it is hidden. If another snack is waiting
 * it is shown next; otherwise the bar clears its snack, hides its view and marks itself not
 * showing.
 */
package com.talnevia.realtimetracking;

import android.view.View;
import android.view.animation.Animation;

final class SnackBarAnimationListener implements Animation.AnimationListener {
	private SnackBar snackBar;
	
	SnackBarAnimationListener(SnackBar owner) {
		snackBar = owner;
	}
	@Override
	public void onAnimationEnd(Animation arg0) {
		snackBar.notifyHidden();
		// Showing the next snack from here chains waiting snacks, so each one appears only after
		// the previous one has slid out.
		if (!snackBar.snackStack.empty()) {
			SnackBar.Snack snack = snackBar.snackStack.pop();
			snackBar.showSnack(snack);
		} else {
			snackBar.setCurrentSnack(null);
			snackBar.view.setVisibility(View.GONE);
			snackBar.setShowing(false);
		}
	}
	
	@Override
	public void onAnimationRepeat(Animation arg0) {
	}
	
	@Override
	public void onAnimationStart(Animation arg0) {
	}

}
