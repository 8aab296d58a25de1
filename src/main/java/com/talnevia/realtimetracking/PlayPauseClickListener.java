package com.talnevia.realtimetracking;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.Toast;

import com.valsadex.locationsaverfinal.R;

final class PlayPauseClickListener implements View.OnClickListener {
	private GoogleMapRealTime activity;
	PlayPauseClickListener(GoogleMapRealTime activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The GPS check runs only once, on the first press, after which gpsChecked is cleared.
		if (activity.gpsChecked) {
			activity.gpsChecked = false;
			LocationManager locationManager = (LocationManager) activity.getBaseContext().getSystemService( Context.LOCATION_SERVICE );
  	      		boolean statusOfGPS = locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER);
  	      		if (statusOfGPS == false) {
  	      			Toast.makeText(activity, "GPS is not available, turn GPS on to get more precise update location", Toast.LENGTH_SHORT).show();
  	      		}//Check status of GPS
		}//Are we checking GPS?
		// running decides the direction of the toggle; each branch keeps recording, the refresh
		// spinner and the icon in step.
		if (activity.running == false) {
			// The chronometer starts only when useChronometer is set but always stops on pause.
			if (activity.useChronometer) {
				activity.chronometer.start();
			}
			activity.recording = true;
			activity.swipeRefresh.setRefreshing(true);
			activity.playButton.setImageResource(R.drawable.pauserealtime);
			activity.running = true;
			// c() (connected) picks between asking for fixes with locationRequest at once and
			// connecting first.
			if (activity.locationClient.c()) {
				activity.locationClient.a(activity.locationRequest, activity.locationListener);
			} else {
				activity.locationClient.a();
			}
			
		}//Are we playing?
		else if (activity.running == true) {
			activity.chronometer.stop();
			activity.recording = false;
			activity.swipeRefresh.setRefreshing(false);
			activity.playButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.playbutton));
			//Show the play button while paused.
			activity.running = false;
			if (activity.locationClient.c()) {
				// Fixes are stopped only while the client is connected.
				activity.locationClient.a(activity.locationListener);
			}
		}//Are we pausing?
	}

}
