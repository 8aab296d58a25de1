/*
 * Shows the weather fetched for one location fix on the lock pattern screen and keeps the latest
 * reading in the default shared preferences. WeatherLocationListener creates one instance per fix
 * and passes itself in, and every view written here is reached through that listener's preference
 * field. Celsius values are stored first, then the same readings are shown either converted to
 * Fahrenheit or unchanged, depending on the unit mode fixed at construction.
 */
package com.valsadex.talnevia;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;
import zh.wang.android.apis.yweathergetter4a.YahooWeatherInfoListener;

/**
 * A sub-class of {@link YahooWeatherInfoListener} for the result on fetching
 * weather from {@link WeatherLocationListener}.
 * 
 * 
 */
final class WeatherUpdateListener implements YahooWeatherInfoListener {

	/**
	 * Zero shows Fahrenheit; any other value shows the Celsius readings as received.
	 */
	private final int unitMode;
	private WeatherLocationListener locationListener;

	/**
	 * Create new {@link WeatherUpdateListener} object.
	 * 
	 * @param weatherLocationListener
	 *            An {@link WeatherLocationListener} object.
	 * @param temperatureUnitMode
	 *            An integer value indicating temperature's unit.
	 */
	WeatherUpdateListener(WeatherLocationListener weatherLocationListener,
			int temperatureUnitMode) {

		locationListener = weatherLocationListener;
		unitMode = temperatureUnitMode;
	}

	@Override
	public final void gotWeatherInfo(WeatherInfo pWeatherInfo) {

		// A null result or current code 3200 returns before anything is written, so the views and
		// stored values keep their previous reading.
		if (pWeatherInfo == null || pWeatherInfo.getCurrentCode() == 3200)
			return;

		final SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(locationListener.preference
						.getApplicationContext());

		// The icon changes only when the map has an entry for the code, while the description text
		// below is set either way, indexed directly by that code.
		if (locationListener.preference.weatherIconMap.get(pWeatherInfo
				.getCurrentCode()) != null)
			locationListener.preference.weatherIcon
					.setImageResource((Integer) locationListener.preference.weatherIconMap
							.get(pWeatherInfo.getCurrentCode()));

		locationListener.preference.weatherDescText
				.setText(locationListener.preference.weatherConditions[pWeatherInfo
						.getCurrentCode()]);

		// Each value is committed in its own edit and always in Celsius, whatever unitMode is; the
		// three update listeners write the same keys with these exact spellings, including
		// "hightestemp".
		sharedPreferences
				.edit()
				.putInt("weathericon", pWeatherInfo.getCurrentCode())
				.commit();
		sharedPreferences.edit()
				.putString("weathertemp",
						String.valueOf(pWeatherInfo.getCurrentTempC()))
				.commit();
		sharedPreferences.edit()
				.putString("hightestemp",
						String.valueOf(pWeatherInfo.getForecastInfo1()
								.getForecastTempHighC())).commit();
		sharedPreferences.edit()
				.putString("lowesttemp",
						String.valueOf(pWeatherInfo.getForecastInfo1()
								.getForecastTempLowC())).commit();

		// Each reading goes through celsiusToFahrenheit and is rounded to a whole degree; for
		// example, a converted 71.6 becomes 72 and the view shows "72°".
		if (unitMode == 0) {
			final int tempInFahren = Math.round(locationListener.preference
					.celsiusToFahrenheit(pWeatherInfo.getCurrentTempC()));
			final int highestTempInFahren = Math
					.round(locationListener.preference
							.celsiusToFahrenheit(pWeatherInfo
									.getForecastInfo1().getForecastTempHighC()));
			final int lowestTempInFahren = Math
					.round(locationListener.preference
							.celsiusToFahrenheit(pWeatherInfo
									.getForecastInfo1().getForecastTempLowC()));

			locationListener.preference.tempText.setText(tempInFahren + "°");
			locationListener.preference.highestTempText
					.setText(highestTempInFahren + "°");
			locationListener.preference.lowestTempText.setText(lowestTempInFahren
					+ "°");
		} else {
			locationListener.preference.tempText.setText(pWeatherInfo
					.getCurrentTempC() + "°");
			locationListener.preference.highestTempText.setText(pWeatherInfo
					.getForecastInfo1().getForecastTempHighC()
					+ "°");
			locationListener.preference.lowestTempText.setText(pWeatherInfo
					.getForecastInfo1().getForecastTempLowC()
					+ "°");
		}
	}
}
