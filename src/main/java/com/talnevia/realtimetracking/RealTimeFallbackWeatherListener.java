/*
 * Applies a Yahoo weather result to the list activity's header (icon, condition text, and current,
 * high and low temperatures) and stores the Celsius figures in default shared preferences.
 */
package com.talnevia.realtimetracking;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;
import zh.wang.android.apis.yweathergetter4a.YahooWeatherInfoListener;

final class RealTimeFallbackWeatherListener implements YahooWeatherInfoListener {

	private RealTimeFallbackLocationListener locationListener;
	private final int tempUnit;

	RealTimeFallbackWeatherListener(RealTimeFallbackLocationListener locationListener, int unit) {
		this.locationListener = locationListener;
		this.tempUnit = unit;
	}

	@Override
	public final void gotWeatherInfo(WeatherInfo weatherInfo) {

		// A null result or a current code of 3200 leaves the views and stored values untouched.
		if (weatherInfo != null && weatherInfo.getCurrentCode() != 3200) {
			SharedPreferences weatherPreference = PreferenceManager.getDefaultSharedPreferences(locationListener.listView.getApplicationContext());

			// Codes absent from weatherIconMap keep the previous icon, while weatherConditions is
			// indexed directly by the code.
			if(locationListener.listView.weatherIconMap.get(weatherInfo.getCurrentCode()) != null)
				locationListener.listView.weatherIcon.setImageResource(locationListener.listView.weatherIconMap.get(weatherInfo.getCurrentCode()));
			locationListener.listView.weatherConditionText.setText(locationListener.listView.weatherConditions[weatherInfo.getCurrentCode()]);
			// Values are saved in Celsius whatever tempUnit is; each edit is committed on its own,
			// so these are four separate synchronous writes.
			weatherPreference.edit().putInt("weathericon", weatherInfo.getCurrentCode()).commit();
			weatherPreference.edit().putString("weathertemp", String.valueOf(weatherInfo.getCurrentTempC())).commit();
			weatherPreference.edit().putString("hightestemp", String.valueOf(weatherInfo.getForecastInfo1().getForecastTempHighC())).commit();
			weatherPreference.edit().putString("lowesttemp", String.valueOf(weatherInfo.getForecastInfo1().getForecastTempLowC())).commit();
			// tempUnit 0 shows Fahrenheit: each Celsius value goes through celsiusToFahrenheit and
			// Math.round, e.g. 71.6 becomes 72 and is shown as 72°.
			if(tempUnit == 0){
				int currentTemp = Math.round(locationListener.listView.celsiusToFahrenheit(weatherInfo.getCurrentTempC()));
				int highestTemp = Math.round(locationListener.listView.celsiusToFahrenheit(weatherInfo.getForecastInfo1().getForecastTempHighC()));

				int lowestTemp = Math.round(locationListener.listView.celsiusToFahrenheit(weatherInfo.getForecastInfo1().getForecastTempLowC()));
				
				locationListener.listView.tempText
						.setText(String.valueOf(currentTemp) + '\u00B0');
				locationListener.listView.highestTempText
						.setText(String.valueOf(highestTemp) + '\u00B0');
				locationListener.listView.lowestTempText
						.setText(String.valueOf(lowestTemp) + '\u00B0');
			}else{
				// Any other unit shows the Celsius values as String.valueOf renders them, followed
				// by a degree sign.
				locationListener.listView.tempText.setText(String.valueOf(weatherInfo.getCurrentTempC()) + '\u00B0');
				locationListener.listView.highestTempText.setText(String.valueOf(weatherInfo.getForecastInfo1().getForecastTempHighC()) + '\u00B0');
				locationListener.listView.lowestTempText.setText(String.valueOf(weatherInfo.getForecastInfo1().getForecastTempLowC()) + '\u00B0');
			}
		}
	}

}
