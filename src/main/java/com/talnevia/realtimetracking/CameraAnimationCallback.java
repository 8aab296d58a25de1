/*
 * Passed along with RouteAnimator's camera animation: a() resets the animator's start time, then
 * posts the animator to a new Handler on the calling thread, and b() only logs.
 */
package com.talnevia.realtimetracking;

import android.os.Handler;

final class CameraAnimationCallback implements com.google.android.gms.maps.i {
	private RouteAnimator animator;
	CameraAnimationCallback(RouteAnimator animator) {
		this.animator = animator;
	}
	@Override
	public void a() {
        System.out.println("finished camera set up for moment");
        animator.resetStartTime();
		new Handler().post(animator);
	}

	@Override
	public void b() {
		System.out.println("cancelling camera");
	}
}
