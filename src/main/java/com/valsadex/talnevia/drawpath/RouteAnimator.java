/*
 * Draws a route and moves a marker along it. showRoute adds the polyline and a marker at the first
 * point and moves the camera; when that move finishes, CameraCallback restarts the timer and posts
 * run if animation is selected. run moves the marker linearly between consecutive points, taking
 * 1200 ms per segment and re-posting itself on navigation.mainHandler. At each new segment it
 * turns the camera toward that segment. stop removes pending runs.
 */
package com.valsadex.talnevia.drawpath;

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

public final class RouteAnimator implements Runnable {
	private final Interpolator interpolator;
	private Marker marker;
	Navigation navigation;
	private Polyline polyline;
	/**
	 * Index of the current segment's start point; the segment ends at segmentIndex + 1.
	 */
	private int segmentIndex;
	private float tilt;
	/**
	 * Uptime at which the current segment began; run measures the marker's progress from it.
	 */
	private long last;
	private List points;
	
	public RouteAnimator(Navigation navigation, List points) {
		this.navigation = navigation;
		interpolator = new LinearInterpolator();
		segmentIndex = 0;
		// Fixed value passed to b() for the per-segment camera moves in run.
		tilt = 90.0F;
		last = SystemClock.uptimeMillis();
		this.points = points;
	}
	
	private LatLng nextPoint() {
		// Valid only while segmentIndex + 1 < points.size(); run advances the index only while
		// segmentIndex < size - 2.
		return (LatLng) points.get(1 + segmentIndex);
	}
	
	private LatLng currentPoint() {
		return (LatLng)this.points.get(this.segmentIndex);
	}
	
	public final void restart() {
		this.last = SystemClock.uptimeMillis();
		this.segmentIndex = 0;
	}
	
	public final void showRoute(boolean animate) {
		// With fewer than two points nothing is drawn, because the bearing and the camera both
		// need the second point.
		if (this.points.size() > 1) {
			restart();
			PolylineOptions polylineOptions = new PolylineOptions();
			
			for (int k = 0; k < points.size(); ++k) {
				polylineOptions.add((LatLng)this.points.get(k));
			}
			
			polylineOptions.a(Color.parseColor("#009688"));
			polylineOptions.a(22.0F);
			polyline = navigation.map.addPolyline(polylineOptions);
			LatLng start = (LatLng)points.get(0);
			LatLng second = (LatLng)points.get(1);
			float bearing = Navigation.bearingBetween(navigation, start, second);
			
			marker = navigation.map.addMarker(new MarkerOptions().position(start)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.currentlocationicon)));
			CameraPosition position;
			
			// With animation on, a() gets the larger of navigation.map.b().b and 16; with
			// animation off it gets 12.
			if (navigation.animationSelected) {
				position = new CameraPosition.Builder()
						.target(start)
						.c(bearing + 20.0F).b(90.0F)
						.a(navigation.map.b().b >= 16.0F ? navigation.map.b().b : 16.0F).build();
			} else {
				position = new CameraPosition.Builder().target(start)
						.c(bearing + 20.0F).b(90.0F)
						.a(12.0F).build();
			}
				
				// CameraCallback restarts this animator when the 900 ms camera move ends, so the
				// first segment's timing starts after the move.
				navigation.map.animateCamera(CameraUpdateFactory.newCameraPosition(position), 900, new CameraCallback(this));
		}
	}
	
	public final void stop() {
		this.navigation.mainHandler.removeCallbacks(this);
		
		if (polyline != null) {
			polyline.a();
		}
	}

	// Moves the marker along the current segment, then on to the next one
	@Override
	public final void run() {
		// Example: 600 ms after last, fraction is 0.5 and the marker sits halfway along the
		// segment; LinearInterpolator returns its input unchanged, so after 1200 ms fraction is 1
		// or more.
		long elapsed = SystemClock.uptimeMillis() - last;
		double fraction = interpolator
				.getInterpolation(elapsed / 1200.0F);
		if (points.size() == 0) {
			navigation.mainHandler.removeCallbacks(this);
		} else if (points.size() == 2) {
			marker.setPosition((LatLng) points.get(1));
		} else {
			LatLng nextLatLng = nextPoint();
			LatLng currentLatLng = currentPoint();
			
			double lat = fraction * nextLatLng.latitude + (1.0D - fraction)
					* currentLatLng.latitude;
			double lng = fraction * nextLatLng.longitude + (1.0D - fraction)
					* currentLatLng.longitude;
			LatLng interpolatedLatLng = new LatLng(lat, lng);
			marker.setPosition(interpolatedLatLng);
			
			// Segment not finished: the next frame is posted 16 ms later.
			if (fraction < 1.0D && points.size() > 2) {
				navigation.mainHandler.postDelayed(this, 16L);
			} else if (segmentIndex < points.size() - 2) {
				segmentIndex += 1;
				last = SystemClock.uptimeMillis();
				LatLng from = currentPoint();
				LatLng to = nextPoint();
				float bearing = Navigation.bearingBetween(navigation, from, to);
				CameraPosition cameraPosition = new CameraPosition.Builder().target(to)
						.c(bearing + 20.0F).b(tilt)
						.a(navigation.map.b().b).build();
				navigation.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 900, null);
				last = SystemClock.uptimeMillis();
				if (points.size() > 2) {
					 navigation.mainHandler.postDelayed(this, 90L);
				}
			} else {
				// Last segment finished: the index moves one past the end and no further runs are
				// posted.
				segmentIndex += 1;
				navigation.mainHandler.removeCallbacks(this);
			}
		}
	}
}
