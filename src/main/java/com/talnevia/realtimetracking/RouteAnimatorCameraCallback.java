package com.talnevia.realtimetracking;

import com.google.android.gms.maps.GoogleMap;

/**
 * Camera callback for VideoNavigationRouteAnimator: once the initial camera move ends, the step timer is reset
 * and ticking starts on the navigation handler.
 */
final class RouteAnimatorCameraCallback implements GoogleMap.CancelableCallback {

	private VideoNavigationRouteAnimator animator;

	RouteAnimatorCameraCallback(VideoNavigationRouteAnimator routeAnimator) {
		animator = routeAnimator;
	}

	@Override
	public void a() {
		System.out.println("finished camera set up for moment");
		// The reset makes interpolation start from 0 after the camera delay.
		animator.resetAnimation();
		animator.navigation.handler.post(animator);
	}

	@Override
	public void b() {
		System.out.println("cancelling camera");
	}

}
