/*
 * On refresh, marks the next location fix as the first, clears the found flag, restarts the
 * timeout task 20000 ms ahead, calls the location client and shows the spinner.
 */
package com.valsadex.talnevia.drawpath;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	
	private Navigation navigation;
	RefreshClickListener(Navigation navigation) {
		this.navigation = navigation;
	}
	
	@Override
	public final void onClick(View view) {
		navigation.firstFix = true;
		navigation.locationFound = false;
		// Removing the callback before posting leaves a single pending timeout, even when refresh
		// is pressed several times.
		navigation.handler.removeCallbacks(navigation.timeoutTask);
		navigation.handler.postDelayed(navigation.timeoutTask, 20000L);
		navigation.locationClient.a();
		navigation.refreshLayout.setRefreshing(true);
	}
}
