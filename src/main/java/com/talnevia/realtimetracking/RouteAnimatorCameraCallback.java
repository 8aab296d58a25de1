package com.talnevia.realtimetracking;

import com.google.android.gms.maps.GoogleMap;

/**
 * Camera callback for RouteAnimator3: once the initial camera move ends, the step timer is reset
 * and ticking starts on the navigation handler.
 */
final class RouteAnimatorCameraCallback implements GoogleMap.CancelableCallback {

	private RouteAnimator3 animator;

	RouteAnimatorCameraCallback(RouteAnimator3 routeAnimator3) {
		animator = routeAnimator3;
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
