/*
 * Location listener that asks Yahoo weather for conditions at the first reported latitude and
 * longitude, passed as strings, and hands the result and mode to a WeatherInfoCallback.
 */
package com.valsadex.talnevia;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class MapWeatherLocationListener implements LocationListener {
    MapActivity activity;
    private final int mode;
    
    MapWeatherLocationListener(MapActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void onLocationChanged(Location location) {
        // Get weather info based on current user latitude and longtitude
        activity.yahooWeather.queryYahooWeatherByLatLon(activity.getApplicationContext(), String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()), new WeatherInfoCallback(this, mode));
        // Unregistering right after the query makes this one-shot; it must be removed from the
        // same locationManager it was registered with.
        activity.locationManager.removeUpdates(this);
        
    }
    public void onProviderDisabled(String provider) {}
    public void onProviderEnabled(String provider) {}
    public void onStatusChanged(String provider, int status, Bundle extras) {}            
}
