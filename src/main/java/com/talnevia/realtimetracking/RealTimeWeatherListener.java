/*
 * Shows a Yahoo weather result in the list activity's header, reached through the
 * RealTimeLocationListener that requested it, and saves the code and Celsius temperatures in
 * default shared preferences.
 */
package com.talnevia.realtimetracking;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;
import zh.wang.android.apis.yweathergetter4a.YahooWeatherInfoListener;

final class RealTimeWeatherListener implements YahooWeatherInfoListener {

	/**
	 * Holds the location listener only to reach its listView field.
	 */
	private RealTimeLocationListener locationListener;
	private final int tempUnit;

	RealTimeWeatherListener(RealTimeLocationListener locationListener,
			int tempUnit) {
		this.locationListener = locationListener;
		this.tempUnit = tempUnit;
	}

	@Override
	public final void gotWeatherInfo(WeatherInfo weatherInfo) {

		// Nothing changes when the result is null or its current code is 3200.
		if (weatherInfo != null && weatherInfo.getCurrentCode() != 3200) {
			SharedPreferences weatherPreference = PreferenceManager
					.getDefaultSharedPreferences(locationListener.listView
							.getApplicationContext());

			// An unmapped code leaves the old icon in place; the condition text is looked up by
			// using the code as an array index.
			if (locationListener.listView.weatherIconMap.get(weatherInfo
					.getCurrentCode()) != null)
				locationListener.listView.weatherIcon
						.setImageResource(locationListener.listView.weatherIconMap
								.get(weatherInfo.getCurrentCode()));
			locationListener.listView.weatherConditionText
					.setText(locationListener.listView.weatherConditions[weatherInfo
							.getCurrentCode()]);
			// Stored values are always the Celsius ones, and each key is written in its own
			// synchronous commit.
			weatherPreference.edit()
					.putInt("weathericon", weatherInfo.getCurrentCode())
					.commit();
			weatherPreference
					.edit()
					.putString("weathertemp",
							String.valueOf(weatherInfo.getCurrentTempC()))
					.commit();
			weatherPreference
					.edit()
					.putString(
							"hightestemp",
							String.valueOf(weatherInfo.getForecastInfo1()
									.getForecastTempHighC())).commit();
			weatherPreference
					.edit()
					.putString(
							"lowesttemp",
							String.valueOf(weatherInfo.getForecastInfo1()
									.getForecastTempLowC())).commit();
			// Unit 0 means Fahrenheit: values pass through celsiusToFahrenheit and Math.round, so
			// 71.6 shows as 72 followed by a degree sign.
			if (tempUnit == 0) {
				int currentTemp = Math.round(locationListener.listView
						.celsiusToFahrenheit(weatherInfo.getCurrentTempC()));
				int highestTemp = Math
						.round(locationListener.listView
								.celsiusToFahrenheit(weatherInfo
										.getForecastInfo1()
										.getForecastTempHighC()));

				int lowestTemp = Math.round(locationListener.listView
						.celsiusToFahrenheit(weatherInfo.getForecastInfo1()
								.getForecastTempLowC()));

				locationListener.listView.tempText
						.setText(String.valueOf(currentTemp) + '\u00B0');
				locationListener.listView.highestTempText
						.setText(String.valueOf(highestTemp) + '\u00B0');
				locationListener.listView.lowestTempText
						.setText(String.valueOf(lowestTemp) + '\u00B0');
			} else {
				// Other unit values show the Celsius numbers as String.valueOf renders them.
				locationListener.listView.tempText
						.setText(String.valueOf(weatherInfo.getCurrentTempC())
								+ '\u00B0');
				locationListener.listView.highestTempText
						.setText(String.valueOf(weatherInfo.getForecastInfo1()
								.getForecastTempHighC()) + '\u00B0');
				locationListener.listView.lowestTempText.setText(String
						.valueOf(weatherInfo.getForecastInfo1()
								.getForecastTempLowC()) + '\u00B0');
			}
		}
	}

}
