/*
 * Shows the weather fetched for one location fix on the lock pattern screen and keeps the latest
 * reading in the default shared preferences. HomeWeatherLocationListener creates one instance per
 * fix and passes itself in, and every view written here is reached through that listener's
 * preference field. Celsius values are stored first, then the same readings are shown either
 * converted to Fahrenheit or unchanged, depending on the unit mode fixed at construction.
 */
package com.valsadex.talnevia;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;
import zh.wang.android.apis.yweathergetter4a.YahooWeatherInfoListener;

/**
 * A sub-class of {@link YahooWeatherInfoListener} for the result on fetching
 * weather from {@link HomeWeatherLocationListener}.
 * 
 * 
 */
final class HomeWeatherUpdateListener implements YahooWeatherInfoListener {

	/**
	 * Zero shows Fahrenheit; any other value shows the Celsius readings as received.
	 */
	private final int unitMode;
	private HomeWeatherLocationListener locationListener;

	/**
	 * Create new {@link HomeWeatherUpdateListener} object.
	 * 
	 * @param weatherLocationListener
	 *            An {@link HomeWeatherLocationListener} object.
	 * @param temperatureUnitMode
	 *            An integer value indicating temperature's unit.
	 */
	HomeWeatherUpdateListener(HomeWeatherLocationListener weatherLocationListener,
			int temperatureUnitMode) {

		locationListener = weatherLocationListener;
		unitMode = temperatureUnitMode;
	}

	@Override
	public final void gotWeatherInfo(WeatherInfo weatherInfo) {

		// A null result or current code 3200 returns before anything is written, so the views and
		// stored values keep their previous reading.
		if (weatherInfo == null || weatherInfo.getCurrentCode() == 3200)
			return;

		final SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(locationListener.preference
						.getApplicationContext());

		// The icon changes only when the map has an entry for the code, while the description text
		// below is set either way, indexed directly by that code.
		if (locationListener.preference.weatherIconMap.get(weatherInfo
				.getCurrentCode()) != null)
			locationListener.preference.weatherIcon
					.setImageResource((Integer) locationListener.preference.weatherIconMap
							.get(weatherInfo.getCurrentCode()));

		locationListener.preference.weatherDescText
				.setText(locationListener.preference.weatherConditions[weatherInfo
						.getCurrentCode()]);

		// Each value is committed in its own edit and always in Celsius, whatever unitMode is; the
		// three update listeners write the same keys with these exact spellings, including
		// "hightestemp".
		sharedPreferences
				.edit()
				.putInt("weathericon", weatherInfo.getCurrentCode())
				.commit();
		sharedPreferences.edit()
				.putString("weathertemp",
						String.valueOf(weatherInfo.getCurrentTempC()))
				.commit();
		sharedPreferences.edit()
				.putString("hightestemp",
						String.valueOf(weatherInfo.getForecastInfo1()
								.getForecastTempHighC())).commit();
		sharedPreferences.edit()
				.putString("lowesttemp",
						String.valueOf(weatherInfo.getForecastInfo1()
								.getForecastTempLowC())).commit();

		// Each reading goes through celsiusToFahrenheit and is rounded to a whole degree; for
		// example, a converted 71.6 becomes 72 and the view shows "72°".
		if (unitMode == 0) {
			final int tempInFahren = Math.round(locationListener.preference
					.celsiusToFahrenheit(weatherInfo.getCurrentTempC()));
			final int highestTempInFahren = Math
					.round(locationListener.preference
							.celsiusToFahrenheit(weatherInfo
									.getForecastInfo1().getForecastTempHighC()));
			final int lowestTempInFahren = Math
					.round(locationListener.preference
							.celsiusToFahrenheit(weatherInfo
									.getForecastInfo1().getForecastTempLowC()));

			locationListener.preference.tempText.setText(tempInFahren + "°");
			locationListener.preference.highestTempText
					.setText(highestTempInFahren + "°");
			locationListener.preference.lowestTempText.setText(lowestTempInFahren
					+ "°");
		} else {
			locationListener.preference.tempText.setText(weatherInfo
					.getCurrentTempC() + "°");
			locationListener.preference.highestTempText.setText(weatherInfo
					.getForecastInfo1().getForecastTempHighC()
					+ "°");
			locationListener.preference.lowestTempText.setText(weatherInfo
					.getForecastInfo1().getForecastTempLowC()
					+ "°");
		}
	}
}
