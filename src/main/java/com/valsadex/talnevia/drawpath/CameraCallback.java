/*
 * Restarts a route animation once the map camera finishes moving, then posts the animator to a new
 * Handler when navigation has animation selected; cancelling the camera move only logs.
 */
package com.valsadex.talnevia.drawpath;

import android.os.Handler;

import com.google.android.gms.maps.GoogleMap;

final class CameraCallback implements GoogleMap.CancelableCallback {
	private RouteAnimator animator;
	
	CameraCallback(RouteAnimator animator) {
		this.animator = animator;
	}
	
	@Override
	public final void a() {
		System.out.println("finished camera set up for moment");
        // restart resets the clock and segment index, so the marker timing is measured from the
        // end of the camera move.
        animator.restart();
        Handler handler = new Handler();
        
        if (animator.navigation.animationSelected) {
            handler.post(animator);
        }
	}
	
	@Override
	public final void b() {
		System.out.println("cancelling camera");
	}
}
