/*
 * Lets the user drag the snack bar downward and dismisses it when it gets near the bottom of the
 * screen.
 */
package com.talnevia.realtimetracking;

import android.view.MotionEvent;
import android.view.View;

final class SnackBarTouchListener implements View.OnTouchListener {
	private SnackBar snackBar;
	
	SnackBarTouchListener(SnackBar owner) {
		snackBar = owner;
	}
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		float y = e.getY();
		switch (e.getAction()) {
			case MotionEvent.ACTION_MOVE:
				int[] location = new int[2];
				snackBar.view.getLocationInWindow(location);
				if (y > snackBar.lastY) {
					// dragged downwards
					float delta = y - snackBar.lastY;
					// The view moves four times the finger's distance: a 10-pixel drag shifts it
					// 40 pixels.
					snackBar.view.offsetTopAndBottom(Math.round(4 * delta));
					
					// threshold is the screen height minus the view's top in the window minus 100.
					// For example, height 1920 and top 1830 give -10, so the bar slides out now,
					// the pending hide is cancelled and waiting snacks are dropped.
					int threshold = 
							snackBar.view.getResources().getDisplayMetrics().heightPixels
								- location[1] - 100;
					if (threshold <= 0) {
						snackBar.handler.removeCallbacks(snackBar.hideRunnable);
						snackBar.view.startAnimation(snackBar.slideOutAnimation);
						if (!snackBar.snackStack.empty()) {
							snackBar.snackStack.clear();
						}
					}
				}
				break;
			
			default:
				break;
		}
		
		// lastY is updated on every event, including the down event, so each move is measured from
		// the previous one; returning true consumes the touch.
		snackBar.lastY = y;
		return true;
	}

}
