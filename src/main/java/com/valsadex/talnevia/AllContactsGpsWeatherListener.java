/*
 * Turns one location fix into a weather query for the all-contacts screen. The fix's latitude and
 * longitude are passed to the weather service as strings, together with a GPS weather callback
 * that writes the result to the display. The listener then unregisters itself.
 */
package com.valsadex.talnevia;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import zh.wang.android.apis.yweathergetter4a.YahooWeather;

final class AllContactsGpsWeatherListener implements LocationListener {

    /**
     * This field is package-visible so the callback can reach the screen through this listener.
     */
    AllContactsDisplay display;
    private final YahooWeather weatherService;
    private final LocationManager locationManager;
    private final int unitMode;

    AllContactsGpsWeatherListener(final AllContactsDisplay display, final YahooWeather weatherService, final LocationManager locationManager, final int unitMode) {
        this.display = display;
        this.weatherService = weatherService;
        this.locationManager = locationManager;
        this.unitMode = unitMode;
    }

    @Override
    public final void onLocationChanged(Location location) {
        this.weatherService.queryYahooWeatherByLatLon(display.getApplicationContext(),
                String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), new AllContactsGpsWeatherCallback(this, unitMode));
        // Removing updates right after the query means each registration produces one lookup, not
        // one per fix.
        locationManager.removeUpdates(this);
    }

    /**
     * Provider enable, disable and status events are ignored.
     */
    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
