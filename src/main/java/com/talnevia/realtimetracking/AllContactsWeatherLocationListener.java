/*
 * Listens for one location fix and starts a YahooWeather lookup for its coordinates. The result is
 * delivered to an AllContactsWeatherInfoListener created with this listener and the unit setting.
 * The activity field stays package-visible so that listener can update the activity's views.
 * Updates are removed after the first fix, so only one query runs per registration.
 */
package com.talnevia.realtimetracking;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import zh.wang.android.apis.yweathergetter4a.YahooWeather;

final class AllContactsWeatherLocationListener implements LocationListener {
	AllContactsTrackNow activity;
	private final YahooWeather weather;
	private final LocationManager locationManager;
	private final int tempUnit;
	
	AllContactsWeatherLocationListener(AllContactsTrackNow activity,
				YahooWeather weather,
				LocationManager manager,
				int tempUnit) {
		this.activity = activity;
		this.weather = weather;
		locationManager = manager;
		this.tempUnit = tempUnit;
	}
	@Override
	final public void onLocationChanged(Location arg0) {
		weather.queryYahooWeatherByLatLon(
				activity.getApplicationContext(),
				String.valueOf(arg0.getLatitude()),
				String.valueOf(arg0.getLongitude()),
				new AllContactsWeatherInfoListener(this, tempUnit));
		
		// Without this call, every later fix would start another weather query.
		locationManager.removeUpdates(this);
	}

	@Override
	final public void onProviderDisabled(String provider) {}

	@Override
	final public void onProviderEnabled(String provider) {}

	@Override
	final public void onStatusChanged(String provider, int status, Bundle extras) {}

}
