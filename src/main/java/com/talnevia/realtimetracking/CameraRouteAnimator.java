/*
 * Animates a marker and a polyline along a list of LatLng points on the activity's map while the
 * camera follows. startRouteAnimation draws the whole list as a polyline, puts a marker on the
 * first point and moves the camera there over 900 ms; CameraMoveCallback then resets the start
 * time and posts this runnable. Each run moves the marker to the last point, appends that point to
 * the polyline and turns the camera along the bearing of the last two points. It then reposts
 * itself on the activity's handler after 2000 ms. Every run reads the list's last two entries
 * again.
 */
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
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.valsadex.locationsaverfinal.R;

import java.util.List;

public final class CameraRouteAnimator implements Runnable {
	/**
	 * Raw list of LatLng. startRouteAnimation does nothing with fewer than two entries, and run
	 * reads the last two, so at least two are needed.
	 */
	private List points;
	private CameraActivity activity;
	private Marker marker;
	private Polyline route;
	private final Interpolator interpolator;
	private boolean routeStarted;
	private float tilt = 90;
	private long lastUpdateTime;

	public CameraRouteAnimator(CameraActivity activity, List points) {
		this.activity = activity;
		interpolator = new LinearInterpolator();
		lastUpdateTime = SystemClock.uptimeMillis();
		routeStarted = false;
		this.points = points;
	}
	
	public final void resetStartTime () {
		this.lastUpdateTime = SystemClock.uptimeMillis();
	}
	public void startRouteAnimation(boolean firstRun) {
		if (points.size() > 1) {
			lastUpdateTime = SystemClock.uptimeMillis();
			routeStarted = true;
			PolylineOptions options = new PolylineOptions();
			for (int i = 0; i < points.size(); i++) {
				options.add((LatLng) points.get(i));
			}
			options.color(Color.parseColor("#009688"));
			options.a(22.0f);
			route = activity.map.addPolyline(options);
			LatLng firstPosition = (LatLng) points.get(0);
			LatLng secondPosition = (LatLng) points.get(1);
			
			float bearingvalue = CameraActivity.bearingBetween(activity, firstPosition, secondPosition);
			this.marker = activity.map.addMarker(new MarkerOptions().position(firstPosition)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.currentlocationicon)));
			// c receives the first segment's bearing plus 20, and a receives the map's current b.b
			// raised to at least 16.
			CameraPosition cameraPosition = new CameraPosition.Builder().target(firstPosition).c(bearingvalue + 20.0f)
					.b(90.0f).a(this.activity.map.b().b >= 16.0f ? this.activity.map.b().b : 16.0f).build();
			// Once this 900 ms move completes, CameraMoveCallback starts the run loop.
			activity.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 900,
					new CameraMoveCallback(this));
		}
	}

	@Override
	public void run() {
		long elapsed = SystemClock.uptimeMillis() - lastUpdateTime;

		interpolator.getInterpolation(elapsed / 1200f);
		LatLng nextPosition = (LatLng) points.get(points.size() - 1);
		LatLng previousPosition = (LatLng) points.get(points.size() - 2);

		this.marker.setPosition(nextPosition);
		if (routeStarted) {
			List actualroute = route.getPoints();
			// The points are edited and handed back through setPoints, and that call updates the
			// drawn line.
			actualroute.add(nextPosition);
			route.setPoints(actualroute);
		}
		this.marker.setPosition(nextPosition);
		
		lastUpdateTime = SystemClock.uptimeMillis();
		nextPosition = (LatLng) points.get(points.size() - 1);
		previousPosition = (LatLng) points.get(points.size() - 2);
		float bearingvalue = CameraActivity.bearingBetween(activity, previousPosition, nextPosition);
		
		CameraPosition cameraPosition = new CameraPosition.Builder().target(nextPosition).c(bearingvalue + 20.0f).b(tilt)
				.a(activity.map.b().b).build();
		activity.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 900, null);
		lastUpdateTime = SystemClock.uptimeMillis();
		// Runs again every 2000 ms on the activity's handler until it is removed from that
		// handler.
		activity.handler.postDelayed(this, 2000);
	}
}
