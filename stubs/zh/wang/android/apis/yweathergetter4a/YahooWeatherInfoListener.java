// Stand-in for YWeatherGetter4a's YahooWeatherInfoListener (zh.wang.android.apis.yweathergetter4a), which
// can't be had here: the callback that receives a weather query's result.
package zh.wang.android.apis.yweathergetter4a;

public interface YahooWeatherInfoListener {

	/** Called on the main thread with the weather, or null when none could be had. */
	void gotWeatherInfo(WeatherInfo weatherInfo);
}
