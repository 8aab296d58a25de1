/*
 * Handles a weather result requested by SettingForecastLocationListener and shows it on that
 * listener's SettingPreference screen. A usable result sets the icon and the condition text,
 * stores the condition code and the Celsius temperatures in the default shared preferences, and
 * then fills the three temperature views in Fahrenheit or Celsius according to unitMode. A null
 * result, or one carrying the unavailable code, changes neither the screen nor the preferences.
 */
package com.valsadex.talnevia;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;
import zh.wang.android.apis.yweathergetter4a.YahooWeatherInfoListener;

final class ForecastInfoListener implements YahooWeatherInfoListener {

    /**
     * Used only to reach its preference, which owns every view, the lookup tables and the
     * conversion method used below.
     */
    private SettingForecastLocationListener locationListener;
    /**
     * 0 shows Fahrenheit; any other value shows Celsius.
     */
    private final int unitMode;

    ForecastInfoListener(final SettingForecastLocationListener listener, final int mode) {
        super();
        locationListener = listener;
        unitMode = mode;
    }

    @Override
    public final void gotWeatherInfo(final WeatherInfo weatherInfo) {
        if (weatherInfo != null) {
            // 3200 is the "not available" condition code
            if ((weatherInfo.getCurrentCode() != 3200)) {
                final SharedPreferences weatherPref = PreferenceManager
                        .getDefaultSharedPreferences(locationListener.preference
                                .getApplicationContext());
                // The icon changes only when iconByCode maps the code; otherwise the previous
                // image stays.
                if (locationListener.preference.iconByCode.get(weatherInfo
                        .getCurrentCode()) != null) {
                    locationListener.preference.weatherIcon
                            .setImageResource(
                    		        locationListener.preference.iconByCode
                                    .get(weatherInfo.getCurrentCode()));
                }
                // The code is used directly as an array index, so weatherConditions needs an entry
                // at that position.
                locationListener.preference.weatherConditionText
                .setText(locationListener.preference.weatherConditions[
                                           weatherInfo.getCurrentCode()]);
                // Each value is committed in its own edit, and the stored temperatures stay in
                // Celsius whatever unitMode is; only the views are converted.
                weatherPref
                        .edit()
                        .putInt(
                        		"weathericon",
                                weatherInfo.getCurrentCode()).commit();
                weatherPref
                        .edit()
                        .putString(
                        		"weathertemp",
                                String.valueOf(weatherInfo.getCurrentTempC()))
                        .commit();

                // The high and low from getForecastInfo1 are stored under "hightestemp" and
                // "lowesttemp", spellings any reader must match.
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
                if (unitMode == 0) {// Fahrenheit
                    // The preference's celsiusToFahrenheit result is rounded to the nearest whole
                    // degree, so a converted 69.8 shows as 70 and 69.4 shows as 69.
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
					// Only a degree sign is appended, with no unit letter.
					locationListener.preference.currentTemp.setText(String
							.valueOf(currentTemp) + '\u00b0');

					locationListener.preference.highestTemp.setText(String
							.valueOf(highestTemp) + '\u00b0');

					locationListener.preference.lowestTemp.setText(String
							.valueOf(lowestTemp) + '\u00b0');
                } else { // Celsius
					// Celsius values come straight from the result, with no conversion.
					locationListener.preference.currentTemp.setText(String
							.valueOf(weatherInfo.getCurrentTempC())
							+ '\u00b0');

					locationListener.preference.highestTemp.setText(String
							.valueOf(weatherInfo.getForecastInfo1()
									.getForecastTempHighC()) + '\u00b0');
					locationListener.preference.lowestTemp.setText(String
							.valueOf(weatherInfo.getForecastInfo1()
									.getForecastTempLowC())
							+ '\u00b0');
                }

            }
        } 
    }
}
