/*
 * Receives the result of the main weather lookup and applies it to AllContactsTrackNow, reached
 * through the location listener's activity field. The icon, the condition text and the current,
 * forecast-high and forecast-low temperatures are updated on screen. The same code and Celsius
 * values are saved in default shared preferences under the keys the fallback listener also uses.
 * Null results and code 3200 leave everything as it was.
 */
package com.talnevia.realtimetracking;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;
import zh.wang.android.apis.yweathergetter4a.YahooWeatherInfoListener;

final class AllContactsWeatherInfoListener implements YahooWeatherInfoListener {
	private AllContactsWeatherLocationListener locationListener;
	private final int tempUnit;
	
	AllContactsWeatherInfoListener(AllContactsWeatherLocationListener locationListener, int tempUnit) {
		this.locationListener = locationListener;
		this.tempUnit = tempUnit;
	}
	@Override
	final public void gotWeatherInfo(WeatherInfo weatherInfo) {
		// Code 3200 counts as no usable result, so neither views nor preferences change.
		if (weatherInfo != null && weatherInfo.getCurrentCode() != 3200) {
			SharedPreferences prefs = 
					PreferenceManager.getDefaultSharedPreferences(
							locationListener.activity.getApplicationContext());
			// A code missing from weatherIconMap keeps the current icon; the condition text is
			// still replaced.
			if (locationListener.activity.weatherIconMap.get(weatherInfo.getCurrentCode()) != null) {
				locationListener.activity.weatherIcon.setImageResource(
					locationListener.activity.weatherIconMap.get(weatherInfo.getCurrentCode()));
			}
			// The code serves as a direct index into weatherConditions and must be within its
			// bounds.
			locationListener.activity.weatherConditionText.setText(
					locationListener.activity.weatherConditions[weatherInfo.getCurrentCode()]);
			
			// The values are stored in Celsius no matter which unit is displayed, each through its
			// own committed edit.
			prefs.edit().putInt("weathericon", weatherInfo.getCurrentCode()).commit();
			prefs.edit().putString("weathertemp",
					String.valueOf(weatherInfo.getCurrentTempC())).commit();
			prefs.edit().putString("hightestemp",
					String.valueOf(weatherInfo.getForecastInfo1().getForecastTempHighC())).commit();
			prefs.edit().putString("lowesttemp",
					String.valueOf(weatherInfo.getForecastInfo1().getForecastTempLowC())).commit();
			
			// When tempUnit is 0 the values are passed through celsiusToFahrenheit and rounded
			// before display; otherwise they are shown unchanged. Each value gets a degree sign.
			if(tempUnit == 0) {
				// The float returned for each value is rounded to the nearest int, e.g. 21.5
				// becomes 22.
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
