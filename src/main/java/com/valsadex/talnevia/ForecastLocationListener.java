/*
 * Location listener that requests weather for the first location it receives and hands the result
 * to a ForecastInfoCallback carrying the same mode.
 */
package com.valsadex.talnevia;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class ForecastLocationListener implements LocationListener {
    MapActivity activity;
    private final int mode;
    
    ForecastLocationListener(MapActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void onLocationChanged(Location location) {

        activity.yahooWeather.queryYahooWeatherByLatLon(activity.getApplicationContext(), String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()), new ForecastInfoCallback(this, mode));
        // Removing itself after the first fix makes the request one-shot, so later location
        // updates start no further weather queries.
        activity.locationManager.removeUpdates(this);

    }
    public void onProviderDisabled(String provider) {}
    public void onProviderEnabled(String provider) {}

    public void onStatusChanged(String provider, int status, Bundle extras) {}


}
