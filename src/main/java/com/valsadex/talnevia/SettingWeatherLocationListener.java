/*
 * Sends the first location fix it receives to the weather library as a latitude and longitude
 * query, with a WeatherInfoListener that carries this object and the unit mode as the callback. It
 * then removes itself from the LocationManager.
 */
package com.valsadex.talnevia;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import zh.wang.android.apis.yweathergetter4a.YahooWeather;

final class SettingWeatherLocationListener implements
         LocationListener {
    /**
     * Not private, because WeatherInfoListener reads the preference screen through this field.
     */
    SettingPreference preference;
    private final YahooWeather weather;
    private final LocationManager manager;
    private final int unitMode;

    SettingWeatherLocationListener(final SettingPreference preference, 
    		final YahooWeather weather,
            final LocationManager manager, final int unitMode) {
        super();
        this.preference = preference;
        this.weather = weather;
        this.manager = manager;
        this.unitMode = unitMode;
    }

    @Override
    public final void onLocationChanged(final Location location) {

        weather.queryYahooWeatherByLatLon(preference.getApplicationContext(),
                String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()),
                new WeatherInfoListener(this, unitMode));
        // The removal follows the query, so a fix that arrives later starts no second request.
        manager.removeUpdates(this);
    }

    @Override
    public void onProviderDisabled(final String provider) {

    }

    @Override
    public void onProviderEnabled(final String provider) {

    }

    @Override
    public void onStatusChanged(final String provider, final int status,
            final Bundle extras) {

    }
}
