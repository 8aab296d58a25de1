/*
 * Receives a weather result requested by ForecastLocationListener and writes it into MapActivity's
 * weather widgets and the default shared preferences. A null result or code 3200 leaves everything
 * unchanged. The mode copied from the parent decides whether temperatures are shown after
 * celsiusToFahrenheit (mode 0) or as the Celsius values (any other mode).
 */
package com.valsadex.talnevia;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;
import zh.wang.android.apis.yweathergetter4a.YahooWeatherInfoListener;

final class ForecastInfoCallback implements YahooWeatherInfoListener{
    private ForecastLocationListener parent;
    private final int mode;

    ForecastInfoCallback(ForecastLocationListener parent,  int mode) {
        this.parent = parent;
        this.mode = mode;
    }
    
    public void gotWeatherInfo(WeatherInfo weatherInfo) {
        if(weatherInfo!=null && weatherInfo.getCurrentCode()!=3200){
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(parent.activity.getApplicationContext());
            // The icon is set only when weatherIconMap has an entry for the code; otherwise the
            // old icon stays while the condition text still changes.
            if(parent.activity.weatherIconMap.get(weatherInfo.getCurrentCode())!=null){
                parent.activity.weatherIcon.setImageResource(parent.activity.weatherIconMap.get(weatherInfo.getCurrentCode()));
                
            }
            parent.activity.weatherText.setText(parent.activity.weatherConditions[weatherInfo.getCurrentCode()]);
            // Each value is committed in its own edit, and the Celsius values are cached whatever
            // the mode; readers must use these exact keys, including hightestemp.
            preferences.edit().putInt("weathericon", weatherInfo.getCurrentCode()).commit();
            preferences.edit().putString("weathertemp",String.valueOf(weatherInfo.getCurrentTempC())).commit();
            preferences.edit().putString("hightestemp", String.valueOf(weatherInfo.getForecastInfo1().getForecastTempHighC())).commit();
            preferences.edit().putString("lowesttemp",String.valueOf(weatherInfo.getForecastInfo1().getForecastTempLowC())).commit();
            if(mode==0) {
                // Math.round on the float result gives the nearest int, so a converted 71.6 shows
                // as 72 followed by a degree sign.
                int currentTemp = Math.round(parent.activity.celsiusToFahrenheit(weatherInfo.getCurrentTempC()));
                int highestTemp = Math.round(parent.activity.celsiusToFahrenheit(weatherInfo.getForecastInfo1().getForecastTempHighC()));
                int lowestTemp = Math.round(parent.activity.celsiusToFahrenheit(weatherInfo.getForecastInfo1().getForecastTempLowC()));
                parent.activity.tempText.setText(String.valueOf(currentTemp) + '\u00B0');
                parent.activity.highestTempText.setText(String.valueOf(highestTemp) + '\u00B0');
                parent.activity.lowestTempText.setText(String.valueOf(lowestTemp) + '\u00B0');
            }
            else {
                    parent.activity.tempText.setText(String.valueOf(weatherInfo.getCurrentTempC()) + '\u00B0');
                    parent.activity.highestTempText.setText(String.valueOf(weatherInfo.getForecastInfo1().getForecastTempHighC()) + '\u00B0');
                    parent.activity.lowestTempText.setText(String.valueOf(weatherInfo.getForecastInfo1().getForecastTempLowC()) + '\u00B0');
                
            }
        }     
    }
}
