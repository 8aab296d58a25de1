/*
 * Receives the weather result for a query started by SettingWeatherLocationListener and writes it
 * to the SettingPreference screen that listener holds. For a usable result it updates the icon and
 * the condition text and saves the code and the Celsius readings to the default shared
 * preferences. It then fills the current, high and low temperature views in the unit chosen by
 * unitMode. Nothing happens for a null result or the unavailable code.
 */
package com.valsadex.talnevia;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;
import zh.wang.android.apis.yweathergetter4a.YahooWeatherInfoListener;

final class WeatherInfoListener implements
         YahooWeatherInfoListener {
    /**
     * Its only use is the preference field, which owns the views, the icon and condition tables
     * and celsiusToFahrenheit.
     */
    private SettingWeatherLocationListener locationListener;
    /**
     * 0 means Fahrenheit display; anything else means Celsius.
     */
    private final int unitMode;

    WeatherInfoListener(final SettingWeatherLocationListener listener, final int mode) {
        super();
        locationListener = listener;
        unitMode = mode;
    }

    @Override
    public final void gotWeatherInfo(final WeatherInfo weatherInfo) {
        if (weatherInfo != null) {
            // 3200 is the "not available" condition code
            if (weatherInfo.getCurrentCode() != 3200) {
                // The default preferences of the application context, so the values are shared
                // across the app rather than kept per screen.
                final SharedPreferences weatherPref = PreferenceManager
                        .getDefaultSharedPreferences(locationListener.preference
                                .getApplicationContext());
                // A code missing from iconByCode leaves the current icon unchanged.
                if (locationListener.preference.iconByCode.get(weatherInfo
                        .getCurrentCode()) != null) {
                    locationListener.preference.weatherIcon
                            .setImageResource(locationListener.preference.iconByCode
                                    .get(weatherInfo.getCurrentCode()));
                }
                // Indexed by the raw code, so weatherConditions must be long enough to hold an
                // entry at that position.
                locationListener.preference.weatherConditionText
                .setText(locationListener.preference.weatherConditions[weatherInfo
                                .getCurrentCode()]);
                // Four separate edits, each committed synchronously; the stored numbers stay in
                // Celsius regardless of unitMode.
                weatherPref
                        .edit()
                        .putInt("weathericon",
                                weatherInfo.getCurrentCode()).commit();

                weatherPref.edit()
                        .putString("weathertemp",
                                String.valueOf(weatherInfo.getCurrentTempC()))
                        .commit();

                // The keys "hightestemp" and "lowesttemp" must be read with exactly this spelling;
                // both values come from getForecastInfo1.
                weatherPref
                        .edit()
                        .putString(
                                "hightestemp",
                                String.valueOf(weatherInfo.getForecastInfo1()
                                        .getForecastTempHighC())).commit();

                weatherPref
                        .edit()
                        .putString(
                                "lowesttemp",
                                String.valueOf(weatherInfo.getForecastInfo1()
                                        .getForecastTempLowC())).commit();
                if (unitMode == 0) {
                    // Converted by celsiusToFahrenheit and then rounded, so a converted 77.5
                    // displays as 78 and 77.49 displays as 77.
                    final int currentTemp = Math
                            .round(locationListener.preference
                                    .celsiusToFahrenheit(weatherInfo
                                            .getCurrentTempC()));
                    final int highestTemp = Math
                            .round(locationListener.preference
                                    .celsiusToFahrenheit(weatherInfo
                                            .getForecastInfo1()
                                            .getForecastTempHighC()));
                    final int lowestTemp = Math
                            .round(locationListener.preference
                                    .celsiusToFahrenheit(weatherInfo
                                            .getForecastInfo1()
                                            .getForecastTempLowC()));
                    // Each view gets the number and a degree sign, with no unit letter.
                    locationListener.preference.currentTemp.setText(String
                            .valueOf(currentTemp) + '\u00b0');
                    locationListener.preference.highestTemp.setText(String
                            .valueOf(highestTemp) + '\u00b0');
                    locationListener.preference.lowestTemp.setText(String
                            .valueOf(lowestTemp) + '\u00b0');
                } else {
                    // Celsius readings are shown as the result gives them, without conversion.
                    locationListener.preference.currentTemp.setText(String
                            .valueOf(weatherInfo.getCurrentTempC())
                            + '\u00b0');

                    locationListener.preference.highestTemp.setText(String
                            .valueOf(weatherInfo.getForecastInfo1()
                                    .getForecastTempHighC())
                            + '\u00b0');
                    locationListener.preference.lowestTemp.setText(String
                            .valueOf(weatherInfo.getForecastInfo1()
                                    .getForecastTempLowC())
                            + '\u00b0');
                }
            } 
        } 
    }
}
