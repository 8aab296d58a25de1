/*
 * Handles the weather result for a lookup started from a network location fix and writes it onto
 * the all-contacts screen reached through that listener. It shows the condition icon and text,
 * persists the Celsius readings in the default shared preferences, and sets the current, high and
 * low labels in the unit picked by unitMode.
 */
package com.valsadex.talnevia;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;
import zh.wang.android.apis.yweathergetter4a.YahooWeatherInfoListener;

final class AllContactsNetworkWeatherCallback implements YahooWeatherInfoListener {

    private AllContactsNetworkWeatherListener locationListener;
    private final int unitMode;

    AllContactsNetworkWeatherCallback(final AllContactsNetworkWeatherListener locationListener, final int unitMode) {
        this.locationListener = locationListener;
        this.unitMode = unitMode;
    }

    /**
     * Nothing happens for a null result or for current code 3200, so the screen keeps its earlier
     * weather.
     */
    @Override
    public final void gotWeatherInfo(final WeatherInfo weatherInfo) {
        if (weatherInfo != null) {
            if (weatherInfo.getCurrentCode() != 3200) {
                final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.locationListener.display.getApplicationContext());

                // A code missing from the icon map leaves the current icon image unchanged.
                if (locationListener.display.weatherIconMap.get(weatherInfo.getCurrentCode()) != null) {
                    locationListener.display.weatherIcon.setImageResource(locationListener.display.weatherIconMap.get(weatherInfo.getCurrentCode()));
                }

                // The current code indexes weatherConditions directly, so every code handled here
                // needs a matching array slot.
                locationListener.display.weatherText.setText(locationListener.display.weatherConditions[weatherInfo.getCurrentCode()]);

                // Each of the four values goes through a separate editor and a synchronous commit.
                // They are always saved in Celsius, with the high and low taken from the first
                // forecast entry. The high-temperature key must be read back with this exact
                // spelling.
                sp.edit().putInt("weathericon", weatherInfo.getCurrentCode()).commit();
                sp.edit().putString("weathertemp", String.valueOf(weatherInfo.getCurrentTempC())).commit();
                sp.edit().putString("hightestemp", String.valueOf(weatherInfo.getForecastInfo1().getForecastTempHighC())).commit();
                sp.edit().putString("lowesttemp", String.valueOf(weatherInfo.getForecastInfo1().getForecastTempLowC())).commit();

                // unitMode 0 shows rounded Fahrenheit, any other value shows Celsius as
                // reported; for example 21 C converts to 69.8 and displays as 70°.
                if (this.unitMode == 0) {
                    final int currentTempF = Math.round(locationListener.display.celsiusToFahrenheit(weatherInfo.getCurrentTempC()));
                    final int highestTempF = Math.round(locationListener.display.celsiusToFahrenheit(weatherInfo.getForecastInfo1().getForecastTempHighC()));
                    final int lowestTempF = Math.round(locationListener.display.celsiusToFahrenheit(weatherInfo.getForecastInfo1().getForecastTempLowC()));

                    locationListener.display.tempText.setText(currentTempF + "°");
                    locationListener.display.highestTempText.setText(highestTempF + "°");
                    locationListener.display.lowestTempText.setText(lowestTempF + "°");
                } else {
                    locationListener.display.tempText.setText(weatherInfo.getCurrentTempC() + "°");
                    locationListener.display.highestTempText.setText(weatherInfo.getForecastInfo1().getForecastTempHighC() + "°");
                    locationListener.display.lowestTempText.setText(weatherInfo.getForecastInfo1().getForecastTempLowC() + "°");
                }
            }
        }
    }
}
