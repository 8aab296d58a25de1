/*
 * Parses the recorded track from the intent extra "realtimelatlng" on a background thread, filling
 * navigation's trackArray, markers, startMarkers and points. Back on the UI thread, fewer than two
 * points disables the playback buttons; otherwise a NavigationRouteAnimator starts over the
 * points. The lists are appended to without being cleared first. Each result path also stops the
 * refresh indicator.
 */
package com.talnevia.realtimetracking;

import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoadRealtimeTrackTask extends AsyncTask {

	private RealTimeNavigation navigation;

	public LoadRealtimeTrackTask(RealTimeNavigation navigation) {
		this.navigation = navigation;
	}



	private ArrayList parseLatLngs() {

		try {
			// A missing key or malformed entry throws JSONException, which ends the loop at that
			// entry while keeping the points already added.
			navigation.trackArray = new JSONArray(navigation.getIntent().getStringExtra("realtimelatlng"));
			for(int i = 0;i<navigation.trackArray.length();i++) {
				JSONObject trackObject = navigation.trackArray.getJSONObject(i);
				String latitude = trackObject.getString("latitude");
				String longitude = trackObject.getString("longtitude");
				// timepast is divided by 1000 in long arithmetic, so 2500 becomes 2 before
				// Math.round, which then has no fraction to round.
				navigation.markers.add(Math.round(trackObject.getLong("timepast")/ 1000));
				navigation.startMarkers.add(Math.round(trackObject.getLong("timepast")/ 1000));
				LatLng latlng = new LatLng(Double.parseDouble(latitude),
						Double.parseDouble(longitude));
				navigation.points.add(latlng);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}


		return (ArrayList) navigation.points;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// parse the json and add points to arraylist
		return parseLatLngs();
	}

	/**
	 * Starts the playback once parsing has finished
	 */
	@Override
	protected void onPostExecute(Object result) {
		final ArrayList trackPoints = (ArrayList) result;
		super.onPostExecute(trackPoints);
		// A single point cannot form a segment, so one point is treated the same as none.
		if (trackPoints.size() < 2) {
			Toast.makeText(navigation.getApplicationContext(),
					"No GPS recorded found",
					Toast.LENGTH_SHORT).show();
			navigation.startButton.setEnabled(false);
			navigation.stopButton.setEnabled(false);
			navigation.swipeLayout.setRefreshing(false);
		} else {
			// start the playback of the parsed route
			navigation.playbackTask = new NavigationRouteAnimator(navigation,
					trackPoints);
			navigation.playbackTask.startAnimation(true);
			// The seek bar maximum becomes the last fix's value in seconds; the size check guards
			// against an empty markers list.
			if((navigation.markers.size()-1)>=0)
				navigation.seekBar.setMax
						(navigation.markers.get(navigation.markers.size()-1));
			navigation.seekBar.setEnabled(true);
			navigation.swipeLayout.setRefreshing(false);
		}
	}
}
