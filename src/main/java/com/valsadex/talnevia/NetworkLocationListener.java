package com.valsadex.talnevia;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import zh.wang.android.apis.yweathergetter4a.YahooWeather;

/*
 * This class listens for a location update and queries the weather for it
 */
final class NetworkLocationListener implements LocationListener{
	private final YahooWeather weather ;
	BackupGoogleDriveActivity activity;
	private final LocationManager manager ; 
	private final int  tempUnit ; 
	NetworkLocationListener(BackupGoogleDriveActivity activity,YahooWeather weather,LocationManager manager,int tempUnit)
	{
		this.activity = activity ; 
		this.weather = weather ;
		this.manager = manager ;
		this.tempUnit = tempUnit ; 
	}
	/**
	 * Weather is queried for one fix only, because updates are removed right after the request.
	 * Any further query needs a new registration. tempUnit is passed to the weather listener
	 * unchanged.
	 */
	public final void onLocationChanged(Location location) {
		
		
		
		weather.queryYahooWeatherByLatLon(activity.getApplicationContext(), String.valueOf(location.getLatitude()),String.valueOf(location.getLongitude()),new BackupNetworkWeatherUpdateListener(this,tempUnit));
		manager.removeUpdates(this);
		}


		@Override
		public void onProviderDisabled(String provider) {
					
		}
		@Override
		public void onProviderEnabled(String provider) {
				
		}
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
				
		}
		
}
