// Stand-in for YWeatherGetter4a's WeatherInfo (zh.wang.android.apis.yweathergetter4a), which can't be had
// here: the current condition code (Yahoo codes 0-47), the current temperature and today's forecast high
// and low, all in whole degrees Celsius.
package zh.wang.android.apis.yweathergetter4a;

public class WeatherInfo {

	private final int currentCode;
	private final int currentTempC;
	private final ForecastInfo forecastInfo1;

	WeatherInfo(int currentCode, int currentTempC, int highC, int lowC) {
		this.currentCode = currentCode;
		this.currentTempC = currentTempC;
		this.forecastInfo1 = new ForecastInfo(highC, lowC);
	}

	public int getCurrentCode() {
		return currentCode;
	}

	public int getCurrentTempC() {
		return currentTempC;
	}

	/** Today's forecast. */
	public ForecastInfo getForecastInfo1() {
		return forecastInfo1;
	}

	public static class ForecastInfo {

		private final int forecastTempHighC;
		private final int forecastTempLowC;

		ForecastInfo(int forecastTempHighC, int forecastTempLowC) {
			this.forecastTempHighC = forecastTempHighC;
			this.forecastTempLowC = forecastTempLowC;
		}

		public int getForecastTempHighC() {
			return forecastTempHighC;
		}

		public int getForecastTempLowC() {
			return forecastTempLowC;
		}
	}
}
