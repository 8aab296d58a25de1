/*
 * Handles one weather result. It saves the current code and the Celsius temperatures to the
 * default shared preferences, then fills the activity's icon, condition text and three temperature
 * views, reached through the location listener. Temperatures are stored in Celsius whatever unit
 * is displayed.
 */
package com.valsadex.talnevia;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;
import zh.wang.android.apis.yweathergetter4a.YahooWeatherInfoListener;

/*
 * This class listen to and handle the weather info update event 
 */
final class BackupNetworkWeatherUpdateListener implements YahooWeatherInfoListener {

	/**
	 * Display unit chosen by the caller; each result compares it against 0.
	 */
	private final int unitMode ;
	private NetworkLocationListener locationListener ; 
	BackupNetworkWeatherUpdateListener(NetworkLocationListener listener, int mode)
	{
		locationListener = listener ; 
		unitMode = mode ; 
	}
	@Override
	public final void gotWeatherInfo(WeatherInfo weatherInfo) {			
		// A null result or a current code of 3200 is ignored, leaving the views and stored values
		// as they were.
		if(weatherInfo!=null && weatherInfo.getCurrentCode()!=3200 )
		{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(locationListener.activity.getApplicationContext()); 
		// A code with no entry in the icon map keeps the previous icon, while the condition text
		// is still updated.
		if (locationListener.activity.weatherIconMap.get(weatherInfo.getCurrentCode())!=null)
		{
		locationListener.activity.weatherIcon.setImageResource((Integer) locationListener.activity.weatherIconMap.get(weatherInfo.getCurrentCode()));
		}
		locationListener.activity.weatherText.setText(locationListener.activity.weatherConditions[weatherInfo.getCurrentCode()]);
		// Each value gets its own edit and synchronous commit, so each result makes four separate
		// writes.
		prefs.edit().putInt("weathericon", weatherInfo.getCurrentCode()).commit() ;
		prefs.edit().putString("weathertemp", weatherInfo.getCurrentTempC()+"").commit() ;
		prefs.edit().putString("hightestemp", weatherInfo.getForecastInfo1().getForecastTempHighC()+"").commit() ;
		prefs.edit().putString("lowesttemp", weatherInfo.getForecastInfo1().getForecastTempLowC()+"").commit() ;
		// A unitMode of 0 shows Fahrenheit, rounded to the nearest whole degree. Any other value
		// shows the Celsius figures unconverted.
		if(unitMode == 0)
		{
			// Math.round on a float yields an int, so a converted value of 71.6 is shown as 72°
			// and 71.4 as 71°.
			int currentTempF = Math.round(locationListener.activity.toFahrenheit(weatherInfo.getCurrentTempC())) ;
			int highTempF = Math.round(locationListener.activity.toFahrenheit(weatherInfo.getForecastInfo1().getForecastTempHighC())) ;
			int lowTempF = Math.round(locationListener.activity.toFahrenheit(weatherInfo.getForecastInfo1().getForecastTempLowC())) ;		
			locationListener.activity.temperatureText.setText(String.valueOf(currentTempF)+'\u00b0');
			locationListener.activity.highestTempText.setText(String.valueOf(highTempF)+'\u00b0');
			locationListener.activity.lowestTempText.setText(String.valueOf(lowTempF)+'\u00b0');
		}
		else
		{
			locationListener.activity.temperatureText.setText(String.valueOf(weatherInfo.getCurrentTempC())+'\u00b0');
			locationListener.activity.highestTempText.setText(String.valueOf(weatherInfo.getForecastInfo1().getForecastTempHighC())+'\u00b0');
			locationListener.activity.lowestTempText.setText(String.valueOf(weatherInfo.getForecastInfo1().getForecastTempLowC())+'\u00b0');
		}

	}
	}
}
