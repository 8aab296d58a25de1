/*
 * Starts location updates for the camera screen. It shows the refresh spinner, warns with a toast
 * when the GPS provider is off, marks the activity busy, and then either requests updates or
 * connects the location client.
 */
package com.talnevia.realtimetracking;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.Toast;

final class StartGpsTrackingListener implements View.OnClickListener {
	private CameraActivity activity;
	
	StartGpsTrackingListener(CameraActivity owner) {
		activity = owner;
	}
	@Override
	final public void onClick(View view) {
		// While isBusy is set, taps do nothing; CameraStopSnackListener clears it when the session
		// stops.
		if (!activity.isBusy) {
			activity.isRefreshing = true;
			activity.swipeRefresh.setRefreshing(true);
			LocationManager manager =
					(LocationManager)activity.getBaseContext().
						getSystemService(Context.LOCATION_SERVICE);
			
			if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				Toast.makeText(activity, "GPS is not available, turn GPS on to get more precise update location", Toast.LENGTH_SHORT).show();
			}
			
			activity.isBusy = true;
			
			// When the client is not connected, this branch only calls connect and requests no
			// updates itself.
			if (activity.locationClient.isConnected()) {
				activity.locationClient.requestLocationUpdates(activity.locationRequest, activity.locationListener);
			} else {
				activity.locationClient.connect();
			}
		}
	}

}
