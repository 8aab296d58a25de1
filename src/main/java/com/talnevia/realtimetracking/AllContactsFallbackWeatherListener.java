/*
 * Receives the weather result for the fallback location lookup. It writes the result into the
 * AllContactsTrackNow screen, reached through the location listener's activity field, and into
 * default shared preferences. The icon, the condition text and three temperatures (current,
 * forecast high, forecast low) are set on the activity's views. The code and the Celsius values
 * are saved under fixed keys whatever the display unit.
 */
package com.talnevia.realtimetracking;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;
import zh.wang.android.apis.yweathergetter4a.YahooWeatherInfoListener;

final class AllContactsFallbackWeatherListener implements YahooWeatherInfoListener {
	private AllContactsFallbackLocationListener locationListener;
	private final int tempUnit;
	
	AllContactsFallbackWeatherListener(AllContactsFallbackLocationListener locationListener, int tempUnit) {
		this.locationListener = locationListener;
		this.tempUnit = tempUnit;
	}
	@Override
	final public void gotWeatherInfo(WeatherInfo weatherInfo) {
		// A null result or code 3200 is ignored: nothing is shown or stored, so the views keep
		// their previous values.
		if (weatherInfo != null && weatherInfo.getCurrentCode() != 3200) {
			SharedPreferences preferences = 
					PreferenceManager.getDefaultSharedPreferences(
							locationListener.activity.getApplicationContext());
			// The icon map may have no entry for a code; then the icon stays unchanged while the
			// condition text below is still updated.
			if (locationListener.activity.weatherIconMap.get(weatherInfo.getCurrentCode()) != null) {
				locationListener.activity.weatherIcon.setImageResource(
					locationListener.activity.weatherIconMap.get(weatherInfo.getCurrentCode()));
			}
			// weatherConditions is indexed directly by the code, so the code must fall within that
			// array's bounds.
			locationListener.activity.weatherConditionText.setText(
					locationListener.activity.weatherConditions[weatherInfo.getCurrentCode()]);
			
			// Each value gets its own edit and synchronous commit, so four separate writes happen
			// here, all in Celsius.
			preferences.edit().putInt("weathericon", weatherInfo.getCurrentCode()).commit();
			preferences.edit().putString("weathertemp",
					String.valueOf(weatherInfo.getCurrentTempC())).commit();
			preferences.edit().putString("hightestemp",
					String.valueOf(weatherInfo.getForecastInfo1().getForecastTempHighC())).commit();
			preferences.edit().putString("lowesttemp",
					String.valueOf(weatherInfo.getForecastInfo1().getForecastTempLowC())).commit();
			
			// When tempUnit is 0 the values go through celsiusToFahrenheit and are rounded;
			// otherwise the raw numbers are shown. Each value gets a degree sign.
			if(tempUnit == 0) {
				// Math.round turns the float result into an int, e.g. 71.6 shows as 72.
				int current = Math.round(locationListener.activity.celsiusToFahrenheit(
						weatherInfo.getCurrentTempC()));
				
				int highest = Math.round(locationListener.activity.celsiusToFahrenheit(
						weatherInfo.getForecastInfo1().getForecastTempHighC()));
				
				int lowest = Math.round(locationListener.activity.celsiusToFahrenheit(
						weatherInfo.getForecastInfo1().getForecastTempLowC()));
				
				locationListener.activity.tempText.setText(String.valueOf(current) + '\u00b0');
				
				locationListener.activity.highestTempText.setText(String.valueOf(highest) + '\u00b0');
				
				locationListener.activity.lowestTempText.setText(String.valueOf(lowest) + '\u00b0');
				
			}else {
				locationListener.activity.tempText.setText(String.valueOf(
				weatherInfo.getCurrentTempC()) + '\u00b0');
			
				locationListener.activity.highestTempText.setText(String.valueOf(
				weatherInfo.getForecastInfo1().getForecastTempHighC()) + '\u00b0');
			
				locationListener.activity.lowestTempText.setText(String.valueOf(
				weatherInfo.getForecastInfo1().getForecastTempLowC()) + '\u00b0');
			}
		}
	}

}
