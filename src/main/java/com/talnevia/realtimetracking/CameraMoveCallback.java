/*
 * Completion callback for the route camera move: a() resets the animator's start time and posts
 * the animator to a Handler on the calling thread, and b() only logs the cancellation.
 */
package com.talnevia.realtimetracking;

import android.os.Handler;

import com.google.android.gms.maps.GoogleMap;

final class CameraMoveCallback implements GoogleMap.CancelableCallback {
	private CameraRouteAnimator animator;
	
	CameraMoveCallback(CameraRouteAnimator animator) {
		this.animator = animator;
		}

	@Override
	public final void a() {
		System.out.println("finished camera set up for moment");
		this.animator.resetStartTime();
		new Handler().post(this.animator);
	}

	@Override
	public final void b() {
		System.out.println("cancelling camera");
	}

}
