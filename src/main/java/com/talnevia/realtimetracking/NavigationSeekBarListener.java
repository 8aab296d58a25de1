/*
 * Restarts route playback in RealTimeNavigation from the seek bar position. A user drag rebuilds
 * the shared lists points, startMarkers and polylines from trackArray, starting at the index of
 * the closest marker value at or after the progress. It then clears the map, stops and removes any
 * earlier playback, and starts a new NavigationRouteAnimator over the new points.
 */
package com.talnevia.realtimetracking;

import android.widget.SeekBar;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

final class NavigationSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	private RealTimeNavigation navigation;
	NavigationSeekBarListener(RealTimeNavigation navigation) {
		this.navigation = navigation;
	}
	@Override
	public void onProgressChanged(SeekBar arg0, int progress, boolean fromUser) {
		// Progress set from code is ignored, so only a drag restarts playback.
		if (fromUser) {
			navigation.polylines = new ArrayList<Long>();
			navigation.points = new ArrayList<LatLng>();
			navigation.seekOffsets = new ArrayList<Integer>();
			navigation.startMarkers = new ArrayList<Integer>();
			// Example: markers [0, 5, 12] with progress 7 give seekOffsets [5]; the minimum 5 plus
			// 7 is 12, whose indexOf makes progress 2.
			for (int i = 0; i < navigation.markers.size(); i++) {
				// seekOffsets keeps each marker's distance ahead of the thumb, so its minimum is the
				// closest marker at or after the progress.
				if (navigation.markers.get(i) - progress >= 0) {
					navigation.seekOffsets.add(navigation.markers.get(i) - progress);
				}
			}
			// Collections.min throws if every marker lies before the progress, because seekOffsets
			// is then empty.
			navigation.progress = navigation.markers.indexOf(Collections.min(navigation.seekOffsets) + progress);
			//removing leading points according to progress
			for (int i = navigation.progress; i < navigation.trackArray.length(); i++) {
				try {
					JSONObject object = navigation.trackArray.getJSONObject(i);
					String lat = object.getString("latitude");
					String lng = object.getString("longtitude");
					LatLng point = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
					navigation.points.add(point);
					// Holds timepast in whole seconds; the long division truncates before
					// Math.round, so 2,999 gives 2.
					navigation.startMarkers.add(Math.round(object.getLong("timepast")/1000));
					navigation.polylines.add(-object.getLong("timepast"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			navigation.map.c();
			if (navigation.playbackTask != null) {
				navigation.playbackTask.stop();
				navigation.playbackTask.removeRoute();
			}
			navigation.playbackTask = new NavigationRouteAnimator(navigation, navigation.points);
			navigation.playbackTask.startAnimation(true);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar arg0) {
		
	}

}
