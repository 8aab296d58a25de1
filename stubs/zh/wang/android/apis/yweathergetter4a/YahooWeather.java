// Stand-in for YWeatherGetter4a's YahooWeather (zh.wang.android.apis.yweathergetter4a), which can't be
// had here (and whose Yahoo services are shut down): the weather of a latitude/longitude is fetched from
// the app's web-service host (ContactListLoader.apiBase, served here by stubs/localapi/LocalApiServer) at
// /weather?lat=..&lon=.. on a background thread, and handed to the listener on the main thread; null when
// the host can't be reached or answers badly.
package zh.wang.android.apis.yweathergetter4a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.common.helpers.ContactListLoader;

import java.net.URLEncoder;

import org.json.JSONObject;

public class YahooWeather {

	public enum SEARCH_MODE {
		GPS, PLACE_NAME
	}

	private static YahooWeather instance;

	private final int connectTimeout;
	private final int socketTimeout;
	private SEARCH_MODE searchMode = SEARCH_MODE.GPS;

	private YahooWeather(int connectTimeout, int socketTimeout) {
		this.connectTimeout = connectTimeout;
		this.socketTimeout = socketTimeout;
	}

	/** The one instance; the timeouts (ms) of the first call are kept. */
	public static synchronized YahooWeather getInstance(int connectTimeout, int socketTimeout,
			boolean isDebuggable) {
		if (instance == null) {
			instance = new YahooWeather(connectTimeout, socketTimeout);
		}
		return instance;
	}

	/** Only kept: a query by latitude and longitude does not depend on it. */
	public void setSearchMode(SEARCH_MODE searchMode) {
		this.searchMode = searchMode;
	}

	public void queryYahooWeatherByLatLon(Context context, final String lat, final String lon,
			final YahooWeatherInfoListener listener) {
		final String base = ContactListLoader.apiBase(context);
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final WeatherInfo info = fetch(base, lat, lon);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.gotWeatherInfo(info);
					}
				});
			}
		}).start();
	}

	private WeatherInfo fetch(String base, String lat, String lon) {
		try {
			String body = ContactListLoader.fetch(base + "/weather?lat=" + URLEncoder.encode(lat, "UTF-8")
					+ "&lon=" + URLEncoder.encode(lon, "UTF-8"), "UTF-8", Math.max(connectTimeout, socketTimeout));
			JSONObject json = new JSONObject(body);
			return new WeatherInfo(json.getInt("code"), json.getInt("temp"), json.getInt("high"),
					json.getInt("low"));
		} catch (Exception e) {
			return null;
		}
	}
}
