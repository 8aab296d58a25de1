package com.talnevia.realtimetracking;

import android.graphics.Color;
import android.os.SystemClock;
import android.util.Log;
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

/**
 * Moves a marker along the route one segment at a time on navigation.handler, updating the seek
 * bar at each point.
 */
public final class NavigationRouteAnimator implements Runnable {
	
	private Marker marker;
	private Polyline polyline;
	private final Interpolator interpolator;
	private int index;
	private List route;
	private long lastFrameTime;
	private float bearing;
	private RealTimeNavigation navigation;
	
	/**
	 * route must hold LatLng items, and startAnimation must run before run so that marker exists.
	 */
	public NavigationRouteAnimator(RealTimeNavigation navigation, List route) {
		this.navigation = navigation;
		interpolator = new LinearInterpolator();
		index = 0;
		// Nothing else assigns this field, so it stays 90 for the animator's life.
		bearing = 90;
		lastFrameTime = SystemClock.uptimeMillis();
		this.route = route;
	}
	
	private LatLng nextPoint() {
		// At the last point, the last point itself.
		return (LatLng) route.get(Math.min(index+1, route.size()-1));
	}
	
	/**
	 * index never passes route.size()-1, because run stops advancing at the last point.
	 */
	private LatLng currentPoint() {
		return (LatLng) route.get(index);
	}
	
	public void restart() {
		//restart animation
		lastFrameTime = SystemClock.uptimeMillis();
		index = 0;
	}
	
	public  void startAnimation(boolean override) {
		Log.d("ani", String.valueOf(route.toString()));
		// A route with fewer than two points draws nothing and never starts.
		if (route.size() > 1) {
			restart();

			PolylineOptions rectLine = new PolylineOptions();
			// The whole route is drawn at once; only the marker moves along it.
			for (int i = 0; i < route.size(); i++) {
				rectLine.add((LatLng) route.get(i));
			}
			rectLine.a(Color.parseColor("#009688"));
			rectLine.a(22.0F);
			// Kept so removeRoute can take the line off the map.
			polyline = navigation.map.addPolyline(rectLine);

			LatLng current = (LatLng) route.get(0);
			LatLng next = (LatLng) route.get(1);
			// This local shadows the field bearing, which stays 90.
			float bearing = RealTimeNavigation.bearing(navigation, current, next);
			marker = navigation.map.addMarker(new MarkerOptions().position(current).icon(BitmapDescriptorFactory.fromResource(R.drawable.currentlocationicon)));
			// tilted camera on the first point, zoomed in to at least 16
			CameraPosition cameraPosition = new com.google.android.gms.maps.model.c().a(current).c(bearing+20).b(90.0F).a(navigation.map.b().b >= 16.0F ? navigation.map.b().b : 16.0F).a();
			// The camera move takes 900 ms, and its callback gets this animator.
			navigation.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 900, new NavigationCameraCallback(this));
		}
	}
	
	public void pause() {
		//pause run
		navigation.handler.removeCallbacks(this);
	}
	
	/**
	 * Posts the next frame after 10 ms and keeps index and lastFrameTime.
	 */
	public void resume() {
		//resume run
		navigation.handler.postDelayed(this, 10);
	}
	
	/**
	 * This has the same effect as pause: index and the drawn route stay.
	 */
	public void stop() {
		//stop run
		navigation.handler.removeCallbacks(this);
	}
	
	public void removeRoute() {
		// Nothing was drawn when the route had fewer than two points.
		if (polyline != null) {
			polyline.remove();
			// marker is set together with polyline in startAnimation, so it exists here too.
			marker.remove();
		}
	}
	
	/**
	 * One frame: it moves the marker, reposts itself until the segment ends, then advances or
	 * stops. A two-point route jumps straight to its end without reposting.
	 */
	public void run() {
		// Measured from the start of the current segment, since lastFrameTime is reset on each
		// advance.
		long elapsed = SystemClock.uptimeMillis() - lastFrameTime;

		// Each segment takes 1200 ms. For example, 600 ms elapsed gives t = 0.5, placing the
		// marker at the midpoint.
		float rate = elapsed / 1200f;
		// t is clamped to 1, so a late frame puts the marker on the next point, not past it.
		double t = Math.min(1, interpolator.getInterpolation(rate));
		// startAnimation draws nothing for a route shorter than two points, but resume still runs
		// it.
		if (route.size() < 2) {
			//empty animation
			navigation.handler.removeCallbacks(this);
		}
		else if (route.size() == 2) {
			//only one segment
			marker.setPosition((LatLng) route.get(1));
		}
		else {

			LatLng next = nextPoint();
			LatLng current = currentPoint();
			// Linear blend of degrees; for example, t = 0.25 between latitudes 10 and 20 gives
			// 12.5.
			double lat = (t * next.latitude) + ((1-t)*current.latitude);
			double lng = (t* next.longitude) + ((1-t)*current.longitude);
			LatLng interpolatorPosition = new LatLng(lat, lng);
			marker.setPosition(interpolatorPosition);
			// The marker keeps moving at about 60 frames per second until the segment is complete.
			if (t < 1 & route.size() > 2) {
				//continue run
				navigation.handler.postDelayed(this, 16);
			}
			else { 
				//execute on line transition				
				if (navigation.startMarkers.size() - index > 0) {
					//set current progress based on start marker list value
					navigation.progress = navigation.startMarkers.get(index);
					// Guarded above so the marker list is only read at an index it holds.
					navigation.seekBar.setProgress(navigation.progress);
				}

				//check to see whether entire route has been covered
				if (index < route.size()-2) {
					//route is not yet done
					//advance to next frame
					index++;
					// The clock restarts so the new segment begins at t = 0.
					lastFrameTime = SystemClock.uptimeMillis();
					// After index++, these are the endpoints of the new segment.
					LatLng currentAgain = currentPoint();
					LatLng nextAgain = nextPoint();
					float bearing = RealTimeNavigation.bearing(navigation, currentAgain, nextAgain);
					// The field this.bearing (90) is passed here, not the local bearing computed
					// above.
					CameraPosition cameraPosition = new com.google.android.gms.maps.model.c().a(nextAgain).c(bearing+20).b(this.bearing).a(navigation.map.b().b).a();
					// The camera moves to nextAgain, the end of the new segment, over 900 ms.
					navigation.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 900, null);
					// This later time is the one the next frame measures from.
					lastFrameTime = SystemClock.uptimeMillis();
					// This branch is reached only for routes of three or more points, so this
					// always holds.
					if (route.size() > 2) {
						//continue run
						navigation.handler.postDelayed(this, 10);
					}
				}
				else if (index == route.size() - 2) {
					// Moves onto the final point. The next branch's condition means a later run
					// would only report progress.
					index++;
					// index is now the last point, so this reports the final marker's progress.
					if (navigation.startMarkers.size() - index > 0) {
						//set current progress based on start marker list value						
						navigation.progress = navigation.startMarkers.get(index);
						navigation.seekBar.setProgress(navigation.progress);
					}
					
					// Ends the run loop at the last point, with no further repost.
					navigation.handler.removeCallbacks(this);
				}
				else if(index > route.size()-2){
					//end animation
					navigation.handler.removeCallbacks(this);
					// Reached when a run happens after the final point, such as after resume; it
					// repeats the final progress.
					if (navigation.startMarkers.size() - index > 0) {
						//set current progress based on start marker list value						
						navigation.progress = navigation.startMarkers.get(index);
						navigation.seekBar.setProgress(navigation.progress);
					}

				}
			}


		}
	}
}
