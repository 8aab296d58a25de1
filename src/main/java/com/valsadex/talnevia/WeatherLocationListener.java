package com.valsadex.talnevia;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import zh.wang.android.apis.yweathergetter4a.YahooWeather;

/**
 * A sub-class of {@link LocationListener} for tracking weather of user's
 * current location.
 * 
 * 
 */
final class WeatherLocationListener implements LocationListener {

	private final YahooWeather weather;
	private final LocationManager locationManager;
	LockPatternPreference preference;
	private final int unitMode;

	/**
	 * Create new {@link WeatherLocationListener} object.
	 * 
	 * @param lockPatternPreference
	 *            An {@link LockPatternPreference} object.
	 * @param yahooWeather
	 *            A {@link YahooWeather} object.
	 * @param manager
	 *            A {@link LocationManager} object.
	 * @param temperatureUnitMode
	 *            An integer value indicating temperature's unit.
	 */
	WeatherLocationListener(LockPatternPreference lockPatternPreference,
			YahooWeather yahooWeather, LocationManager manager,
			int temperatureUnitMode) {

		preference = lockPatternPreference;
		weather = yahooWeather;
		locationManager = manager;
		unitMode = temperatureUnitMode;
	}

	/**
	 * Takes one location fix, requests weather for its latitude and longitude, then stops
	 * listening.
	 */
	@Override
	public final void onLocationChanged(Location location) {

		weather.queryYahooWeatherByLatLon(preference.getApplicationContext(),
				String.valueOf(location.getLatitude()),
				String.valueOf(location.getLongitude()),
				new WeatherUpdateListener(this, unitMode));

		// Removing updates after the first fix means at most one weather query per registration.
		locationManager.removeUpdates(this);
	}

	/**
	 * Provider and status changes are ignored.
	 */
	@Override
	public final void onProviderDisabled(String s) {

	}

	@Override
	public final void onProviderEnabled(String s) {

	}

	@Override
	public final void onStatusChanged(String s, int i, Bundle bundle) {

	}
}
