package com.talnevia.realtimetracking;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.valsadex.locationsaverfinal.R;

import java.util.List;

/**
 * Animates a marker going around a route
 */
public final class VideoNavigationRouteAnimator implements Runnable {

	/**
	 * Linear, so within a segment the marker's progress is proportional to elapsed time.
	 */
	private final Interpolator interpolator;
	private List points;
	private Marker marker;
	/**
	 * The marker moves from points[segmentIndex] to points[segmentIndex + 1]. It ends at
	 * points.size() - 1 once the last segment finishes.
	 */
	private int segmentIndex;
	/**
	 * Uptime in ms at which the current segment began; run() measures progress from it.
	 */
	private long lastStepTime;
	/**
	 * Never changed after construction, so every segment step passes the same value to the camera
	 * builder.
	 */
	private float cameraBearing;
	RealTimeVideoRecordingNavigation navigation;


	/**
	 * Points must be LatLng values; at least two are needed for startAnimation to do anything.
	 */
	public VideoNavigationRouteAnimator(RealTimeVideoRecordingNavigation realTimeVideoRecordingNavigation, List points) {
		navigation = realTimeVideoRecordingNavigation;
		interpolator = new LinearInterpolator();
		segmentIndex = 0;
		cameraBearing = 90;
		lastStepTime = SystemClock.uptimeMillis();
		this.points = points;
	}

	private LatLng nextPoint() {
		// At the last point, the last point itself.
		return (LatLng) points.get(Math.min(segmentIndex + 1, points.size() - 1));
	}

	private LatLng currentPoint() {
		return (LatLng) points.get(segmentIndex);
	}

	/**
	 * Rewinds to the first segment with a fresh clock. Ticks already posted to the handler stay
	 * queued.
	 */
	public void resetAnimation() {
		lastStepTime = SystemClock.uptimeMillis();
		segmentIndex = 0;
	}

	/**
	 * Start a route animation preview from the first point
	 */
	public void startAnimation(boolean playForward) {
		// With one point or none, nothing is drawn and no ticks are scheduled.
		if (points.size() > 1) {
			resetAnimation();
			// draw polyline for route
			PolylineOptions routePoly = new PolylineOptions();
			for (int i = 0; i < points.size(); i++) {
				routePoly.add((LatLng) points.get(i));
			}
			routePoly.a(Color.parseColor("#009688"));
			routePoly.a(22.0F);

			navigation.map.addPolyline(routePoly);
			// The opening heading is taken from the first segment only.
			LatLng start = (LatLng) points.get(0);
			LatLng end = (LatLng) points.get(1);
			float angle = RealTimeVideoRecordingNavigation.bearing(navigation, start, end);
			marker = navigation.map.addMarker(new MarkerOptions().position(start).icon(
					BitmapDescriptorFactory
					.fromResource(R.drawable.currentlocationicon)));
			CameraPosition cameraPos = new CameraPosition.Builder()
			.target(start).c(angle + 20).b(90).a(navigation.map.b().b >= 16 ? navigation.map
					.b().b : 16).build();
			navigation.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPos),
					900, new RouteAnimatorCameraCallback(this));

		}
	}

	/**
	 * Only queued ticks are removed; segmentIndex and lastStepTime are kept. The clock keeps
	 * running while stopped, so after a pause of 1200 ms or more the next tick puts the marker on
	 * the segment's end point.
	 */
	public void stopAnimation() {
		navigation.handler.removeCallbacks(this);
	}

	public void resumeAnimation() {
		// The first resumed tick runs on the navigation handler 10 ms later.
		navigation.handler.postDelayed(this, 10);
	}

	@Override
	public void run() {
		long elapsed = SystemClock.uptimeMillis() - lastStepTime;
		// Each segment lasts 1200 ms; clamped to 1, so a late tick puts the marker on the next
		// point, not past it.
		double interpolation = Math.min(1, interpolator.getInterpolation(elapsed / 1200.0F));
		// startAnimation draws nothing for fewer than two points, but resumeAnimation still runs it.
		if (points.size() < 2)
			navigation.handler.removeCallbacks(this);
		else {
			// With exactly two points, the marker jumps to the end and no further tick is queued.
			if (points.size() == 2) {
				marker.setPosition((LatLng) points.get(1));
			} else {
				LatLng next = nextPoint();
				LatLng curPoint = currentPoint();

				// LatLng fields a and b are used here as latitude and longitude in the
				// interpolation.
				double lat = (interpolation * next.a) + ((1 - interpolation) * curPoint.a);
				double lng = (interpolation * next.b) + ((1 - interpolation) * curPoint.b);
				// With interpolation 0.25, latitudes 10 and 20 give 0.25*20 + 0.75*10 = 12.5, a
				// quarter of the way from the current point.
				final LatLng newPosition = new LatLng(
						lat, lng);

				marker.setPosition(newPosition);

				/*
				 * if there is still animation happening, continue ticking the
				 * animation
				 */
				if (interpolation < 1 & points.size() > 2) {
					navigation.handler.postDelayed(this, navigation.animationDelay);
				} else {
					// else wait for next step, or clean up
					// if it is last point
					if (segmentIndex < (points.size() - 2)) {
						segmentIndex += 1;
						// The step clock is reset so the next segment starts at interpolation 0.
						lastStepTime = SystemClock.uptimeMillis();

						// After the increment these name the new segment, so the camera is aimed
						// at its end point.
						LatLng currentPoint = currentPoint();
						LatLng nextPoint = nextPoint();

						float angle = RealTimeVideoRecordingNavigation
								.bearing(navigation, currentPoint, nextPoint);

						CameraPosition cameraPos = new CameraPosition.Builder().target(nextPoint)
								.c(angle + 20).b(cameraBearing).a(navigation.map.b().b)
								.build();
						navigation.map.animateCamera(
								CameraUpdateFactory.newCameraPosition(cameraPos),
								900, null);
						lastStepTime = SystemClock.uptimeMillis();

						if (points.size() > 2) {
							navigation.handler.postDelayed(this, navigation.animationDelay);
						}

					} else if (segmentIndex == (points.size() - 2)) {
						// Moving the index to points.size() - 1 sends any later tick into the
						// branch below, which only stops.
						navigation.handler.removeCallbacks(this);
						segmentIndex += 1;
					} else if (segmentIndex > (points.size() - 2)) {
						// if we don't remove this, then we will have
						// it triggered forever...
						navigation.handler.removeCallbacks(this);
					}
				}
			}
		}
	}

}
