/*
 * Draws a route on GoogleMapRealTime's map and then follows its latest point. drawRoute adds the
 * whole point list as a polyline, places a marker at the first point and animates the camera there
 * over 900 ms. CameraAnimationCallback's a() then resets the start time and posts this Runnable.
 * Each run moves the marker to the last point, appends that point to the polyline, recentres the
 * camera on the last segment, and reposts itself through the activity's handler every 2000 ms.
 */
package com.talnevia.realtimetracking;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.valsadex.locationsaverfinal.R;

import java.util.List;

public final class RouteAnimator implements Runnable {
	private GoogleMapRealTime activity;
	private final Interpolator interpolator;
	private float bearing;
	private com.google.android.gms.maps.model.j marker;
	private long lastUpdateTime;
	private boolean drawing;
	private com.google.android.gms.maps.model.m polyline;
	private List points;

	public RouteAnimator(GoogleMapRealTime activity, List points) {
		this.activity = activity;
		interpolator = new LinearInterpolator();
		bearing = 90;
		lastUpdateTime = SystemClock.uptimeMillis();
		drawing = false;
		this.points = points;
	}
	
	public void resetStartTime() {
		this.lastUpdateTime = SystemClock.uptimeMillis();
	}

	public void drawRoute(boolean firstRun) {
		// Fewer than two points draws nothing, because the angle needs points 0 and 1; run
		// likewise reads the last two points and needs at least two.
		if (points.size() > 1) {
			lastUpdateTime = SystemClock.uptimeMillis();
			drawing = true;
			PolylineOptions line = new PolylineOptions();
			for (int i = 0; i < points.size(); i++) {
				line.a((LatLng) points.get(i));
			}
			// Display route
			line.a(Color.parseColor("#009688"));
			line.a(22.0F);
			polyline = activity.map.a(line);
			// Move cameara
			LatLng startLatLng = (LatLng) points.get(0);
			LatLng nextLatLng = (LatLng) points.get(1);
			// get angle
			float angle = activity.getAngle(startLatLng, nextLatLng);
			// draw marker
			
			marker = activity.map.a(new MarkerOptions().a(startLatLng).a(
					com.google.android.gms.maps.model.b.a(R.drawable.currentlocationicon)));
			// Animate the camera
			CameraPosition position = new com.google.android.gms.maps.model.c()
					.a(startLatLng)
					.c(angle + 20)
					.b(90)
					.a(
							activity.map.b().b >= 16 ? activity.map.b().b
									: 16).a();
			activity.map.a(com.google.android.gms.maps.b.a(position), 900, new CameraAnimationCallback(this));
		}
	}

	@Override
	public void run() {
		long elapsed = SystemClock.uptimeMillis() - lastUpdateTime;
		float t = elapsed / (1.5f * 800.0f);
		final float tInterpolated = interpolator.getInterpolation(t);
		LatLng endLatLng = (LatLng) points.get(points.size() - 1);
		LatLng beginLatLng = (LatLng) points.get(points.size() - 2);
		marker.a(endLatLng);
		if (drawing) {
			// The polyline is appended only after drawRoute has set drawing. Because run reads the
			// list passed in on every call, its current last point is appended each time.
			List polylinePoints = polyline.b();
			polylinePoints.add(endLatLng);
			polyline.a(polylinePoints);
		}
		marker.a(endLatLng);
		lastUpdateTime = SystemClock.uptimeMillis();
		LatLng endInterPolatedLatLng = (LatLng) points.get(points.size() - 1);
		LatLng beginInterpolatedLatLng = (LatLng) points.get(points.size() - 2);
		float angle = activity.getAngle(beginInterpolatedLatLng, endInterPolatedLatLng);
		CameraPosition position = new com.google.android.gms.maps.model.c()
            	.a(endInterPolatedLatLng)
            	.c(angle + 20)
            	.b(bearing)
            	.a(activity.map.b().b)
            	.a();
        activity.map.a(com.google.android.gms.maps.b.a(position), 900, null);
        lastUpdateTime = SystemClock.uptimeMillis();
		activity.handler.postDelayed(this, 2000);// repeat every 2000 ms
	}
}
