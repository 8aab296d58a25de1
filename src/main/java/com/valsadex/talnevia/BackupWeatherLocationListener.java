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
final class BackupWeatherLocationListener implements LocationListener {

	private final YahooWeather weather;
	private final LocationManager locationManager;
	BackupGoogleDriveActivity activity;
	private final int unitMode;

	/**
	 * Create new {@link BackupWeatherLocationListener} object.
	 * 
	 * @param backupGoogleDriveActivity
	 *            An {@link BackupGoogleDriveActivity} object.
	 * @param yahooWeather
	 *            A {@link YahooWeather} object.
	 * @param manager
	 *            A {@link LocationManager} object.
	 * @param temperatureUnitMode
	 *            An integer value indicating temperature's unit.
	 */
	BackupWeatherLocationListener(BackupGoogleDriveActivity backupGoogleDriveActivity,
			YahooWeather yahooWeather, LocationManager manager,
			int temperatureUnitMode) {

		activity = backupGoogleDriveActivity;
		weather = yahooWeather;
		locationManager = manager;
		unitMode = temperatureUnitMode;
	}

	/**
	 * Takes one location fix, asks for weather at its coordinates for the backup screen, then
	 * unregisters.
	 */
	@Override
	public final void onLocationChanged(Location location) {

		weather.queryYahooWeatherByLatLon(activity.getApplicationContext(),
				String.valueOf(location.getLatitude()),
				String.valueOf(location.getLongitude()),
				new BackupWeatherUpdateListener(this, unitMode));

		// Unregistering after the first fix means one query per registration.
		locationManager.removeUpdates(this);
	}

	/**
	 * Provider and status callbacks are ignored.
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
