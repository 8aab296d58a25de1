/*
 * On each click, flips the route direction between 0 and 1, turns the arrow view to match and
 * starts a new route fetch from the current start point.
 */
package com.valsadex.talnevia.drawpath;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

final class DirectionToggleListener implements View.OnClickListener {
	
	private DrawPathOption option;
	
	DirectionToggleListener(DrawPathOption option) {
		this.option = option;
	}
	
	// Reverses the route direction and loads the routes again
	@Override
	public final void onClick(View view) {
		// resultState 1 makes the new RouteFetchTask turn the refresh spinner on itself.
		option.resultState = 1;
		
		if (option.direction == 0) {
			option.direction = 1;
			option.downView.animate().rotation(180.0F);
			
			// A fetch starts only when a start point is known and no task is running;
			// RouteFetchTask sets routeTask back to null when it finishes.
			if (option.currentLatLng != null && option.routeTask == null) {
				option.routeTask = new RouteFetchTask(option);
				option.routeTask.execute(new LatLng[] { option.currentLatLng });
			}
		} else if (option.direction == 1) {
			option.direction = 0;
			option.downView.animate().rotation(0.0F);
			
			if (option.currentLatLng != null && option.routeTask == null) {
				option.routeTask = new RouteFetchTask(option);
				option.routeTask.execute(new LatLng[] { option.currentLatLng });
			}
		}
	}
}
