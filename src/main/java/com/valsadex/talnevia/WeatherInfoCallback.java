/*
 * Receives the weather result requested by MapWeatherLocationListener and shows it in
 * MapActivity's icon, condition and temperature views, also caching the code and Celsius
 * temperatures in the default shared preferences. The mode carried from the location listener
 * selects the temperature display, and nothing changes when the result is null or its code is
 * 3200.
 */
package com.valsadex.talnevia;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;
import zh.wang.android.apis.yweathergetter4a.YahooWeatherInfoListener;

final class WeatherInfoCallback implements YahooWeatherInfoListener{
    
    private MapWeatherLocationListener parent;
    private final int mode;

    WeatherInfoCallback(MapWeatherLocationListener parent,  int mode) {
        this.parent = parent;
        this.mode = mode;
    }
    
    public void gotWeatherInfo(WeatherInfo weatherInfo) {
        if(weatherInfo!=null && weatherInfo.getCurrentCode()!=3200){ // 3200 means weather info is not available
            SharedPreferences mapPreferences = PreferenceManager.getDefaultSharedPreferences(parent.activity.getApplicationContext());
            // Update the UI with new info
            if(parent.activity.weatherIconMap.get(weatherInfo.getCurrentCode())!=null){
                // The icon is replaced only when weatherIconMap has an entry for this code, so an
                // unmapped code keeps the old icon while the condition text still updates.
                parent.activity.weatherIcon.setImageResource(parent.activity.weatherIconMap.get(weatherInfo.getCurrentCode()));
                
            }
            // The condition text is the weatherConditions entry whose index equals the current
            // code, so code 26 shows entry 26.
            parent.activity.weatherText.setText(parent.activity.weatherConditions[weatherInfo.getCurrentCode()]);
            // Cache in preferences
            mapPreferences.edit().putInt("weathericon", weatherInfo.getCurrentCode()).commit();
            // Temperatures are cached as Celsius strings regardless of mode, and the key
            // hightestemp keeps that spelling, so any reader must use it too.
            mapPreferences.edit().putString("weathertemp",String.valueOf(weatherInfo.getCurrentTempC())).commit();
            mapPreferences.edit().putString("hightestemp", String.valueOf(weatherInfo.getForecastInfo1().getForecastTempHighC())).commit();
            mapPreferences.edit().putString("lowesttemp",String.valueOf(weatherInfo.getForecastInfo1().getForecastTempLowC())).commit();
            
            if(mode==0) { // Mode 0 is Fahrenheit conversion
             // convert the temperature to Fahrenheit
                int currentTemp = Math.round(parent.activity.celsiusToFahrenheit(weatherInfo.getCurrentTempC()));
                int highestTemp = Math.round(parent.activity.celsiusToFahrenheit(weatherInfo.getForecastInfo1().getForecastTempHighC()));
                int lowestTemp = Math.round(parent.activity.celsiusToFahrenheit(weatherInfo.getForecastInfo1().getForecastTempLowC()));
                parent.activity.tempText.setText(String.valueOf(currentTemp) + (char) 0x00B0);
                parent.activity.highestTempText.setText(String.valueOf(highestTemp) + (char) 0x00B0);
                parent.activity.lowestTempText.setText(String.valueOf(lowestTemp) + (char) 0x00B0);
                }
            else { // Mode 1 is Celsius
                    parent.activity.tempText.setText(String.valueOf(weatherInfo.getCurrentTempC()) + (char) 0x00B0);
                    parent.activity.highestTempText.setText(String.valueOf(weatherInfo.getForecastInfo1().getForecastTempHighC()) + (char) 0x00B0);
                    parent.activity.lowestTempText.setText(String.valueOf(weatherInfo.getForecastInfo1().getForecastTempLowC()) + (char) 0x00B0);
                
            }
        }     
    }
}
