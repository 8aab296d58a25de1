/*
 * Turns one location fix into a weather query for that latitude and longitude, and sends the
 * result to a ForecastInfoListener built with this object and the unit mode. It unregisters itself
 * right after starting the query, so later fixes start no further queries.
 */
package com.valsadex.talnevia;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import zh.wang.android.apis.yweathergetter4a.YahooWeather;

final class SettingForecastLocationListener implements LocationListener {

    /**
     * Package-visible; ForecastInfoListener reaches the screen's views through it.
     */
    SettingPreference preference;
    private final YahooWeather weather;
    private final LocationManager manager;
    private final int unitMode;

    SettingForecastLocationListener(final SettingPreference preference, 
    		final YahooWeather weather,
            final LocationManager manager, final int units) {
        this.preference = preference;
        this.weather = weather;
        this.manager = manager;
        unitMode = units;
    }

    @Override
    public final void onLocationChanged(final Location location) {
        weather.queryYahooWeatherByLatLon(preference.getApplicationContext(),
                String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()),
                new ForecastInfoListener(this, unitMode));
        manager.removeUpdates(this);
    }

    /**
     * Provider and status changes are ignored; only a fix matters.
     */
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
