/*
 * Parses the recorded track from the intent extra "realtimelatlng" on a background thread,
 * appending to navigation's trackArray, startMarkers, trail and points. On the UI thread, fewer
 * than two points disables playback. Otherwise it starts a VideoNavigationRouteAnimator, sizes the
 * seek bar to the video, starts the progress updater and starts the chronometer.
 */
package com.talnevia.realtimetracking;

import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoadVideoTrackTask extends AsyncTask {

	private RealTimeVideoRecordingNavigation navigation;

	public LoadVideoTrackTask(RealTimeVideoRecordingNavigation navigation) {
		this.navigation = navigation;
	}



	private ArrayList parseLatLngs() {

		try {
			navigation.trackArray = new JSONArray(navigation.getIntent().getStringExtra("realtimelatlng"));
			for(int i = 0;i<navigation.trackArray.length();i++) {
				JSONObject trackObject = navigation.trackArray.getJSONObject(i);
				String latitude = trackObject.getString("latitude");
				String longitude = trackObject.getString("longtitude");
				// timepast is kept undivided here because VideoSeekBarListener compares
				// startMarkers directly with seek bar progress, which is measured in video
				// position units.
				navigation.startMarkers.add(Math.round(trackObject.getLong("timepast")));
				navigation.trail.add(Math.round(trackObject.getLong("timepast")));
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
		// One point cannot form a segment, so fewer than two counts as no recorded track.
		if (trackPoints.size() < 2) {
			Toast.makeText(navigation.getApplicationContext(),
					"No GPS recorded found",
					Toast.LENGTH_SHORT).show();
			navigation.startButton.setEnabled(false);
			navigation.stopButton.setEnabled(false);
			navigation.swipeLayout.setRefreshing(false);
		} else {
			// start the playback of the parsed route
			navigation.playbackTask = new VideoNavigationRouteAnimator(navigation,
					trackPoints);
			navigation.playbackTask.startAnimation(true);
			if((navigation.startMarkers.size()-1)>=0)
				navigation.seekBar.setMax(navigation.videoView.getDuration());
			navigation.seekBar.setEnabled(true);
			// The progress updater is only posted here, so seek bar updates begin after a
			// successful load.
			navigation.timerHandler.post(navigation.progressRunnable);
			navigation.swipeLayout.setRefreshing(false);
			// The chronometer starts only now, although VideoPlayPauseClickListener already
			// started the video before loading.
			navigation.chronometer.start();
		}
	}
}
