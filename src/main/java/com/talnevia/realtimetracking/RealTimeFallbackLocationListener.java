/*
 * One-shot location listener: the first fix it receives starts a Yahoo weather lookup by latitude
 * and longitude, answered through a RealTimeFallbackWeatherListener, and then it unregisters
 * itself.
 */
package com.talnevia.realtimetracking;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import zh.wang.android.apis.yweathergetter4a.YahooWeather;

final class RealTimeFallbackLocationListener implements LocationListener{

	/**
	 * Package-visible so the weather listener can reach the activity's views through this object.
	 */
	RealTimeExpandbleListView listView;
	private final YahooWeather yahooWeather;
	private final LocationManager locationManager;
	private final int tempUnit;
	
	RealTimeFallbackLocationListener(RealTimeExpandbleListView listView, YahooWeather yahooWeather, LocationManager locationManager, int tempUnit){
		this.listView = listView;
		this.yahooWeather = yahooWeather;
		this.locationManager = locationManager;
		this.tempUnit = tempUnit;
	}
	

	@Override
	public final void onLocationChanged(Location location) {
		yahooWeather.queryYahooWeatherByLatLon(listView.getApplicationContext(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
				new RealTimeFallbackWeatherListener(this, tempUnit));
		// Removing updates after the first fix means later fixes trigger no further weather
		// queries.
		locationManager.removeUpdates(this);
	}

	/**
	 * Status and provider changes are ignored.
	 */
	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public final void onProviderEnabled(String provider) {

	}

	@Override
	public final void onProviderDisabled(String provider) {

	}

}
