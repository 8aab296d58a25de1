package com.talnevia.realtimetracking;

import android.os.Handler;

import com.google.android.gms.maps.GoogleMap;

/**
 * Camera callback for NavigationRouteAnimator: once the initial camera move ends, playback restarts and is
 * posted to run on this thread's looper.
 */
final class NavigationCameraCallback implements GoogleMap.CancelableCallback {

	private NavigationRouteAnimator route;

	NavigationCameraCallback(NavigationRouteAnimator route) {
		this.route = route;
	}

	@Override
	public void a() {
		System.out.println("finished camera set up for moment");
		// The restart comes before posting, so the first tick measures elapsed time from now, not
		// from before the 900 ms camera move.
		route.restart();
		new Handler().post(route);
	}

	@Override
	public void b() {
		System.out.println("cancelling camera");
	}


}
