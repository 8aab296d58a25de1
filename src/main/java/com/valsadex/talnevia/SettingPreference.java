/*
 * Settings screen built on PreferenceActivity and wrapped in a navigation drawer that also shows
 * cached weather. onCreate loads the preference XML and gives each preference key a click listener
 * with its option labels. The setContentView overrides swap in the drawer base layout, style the
 * action bar, wire the drawer entries, find the weather views and fill the code-to-icon map, so
 * onResume and onOptionsItemSelected need a content view set through them first. onResume shows
 * cached weather and registers a location listener for fresh data, which onPause removes.
 */
package com.valsadex.talnevia;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.helpers.ContactListLoader;
import com.valsadex.talnevia.util.ActionBarIconDrawable;
import com.valsadex.talnevia.util.ExpandableHeightListView;
import com.valsadex.talnevia.util.MaterialRippleLayout;
import com.valsadex.locationsaverfinal.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import zh.wang.android.apis.yweathergetter4a.YahooWeather;
import zh.wang.android.apis.yweathergetter4a.YahooWeather.SEARCH_MODE;

public class SettingPreference extends PreferenceActivity {

	/**
	 * Set in setContentView and opened or closed by the home button.
	 */
	DrawerLayout drawerLayout;
	CharSequence[] distanceUnits, temperatureUnits;
	float drawerOffset;
	private int cloudyIcon = R.drawable.weather_couldy;
	private int clearIcon = R.drawable.weather_clear;
	private int coldIcon = R.drawable.weather_cold;
	private int hailIcon = R.drawable.weather_hail;
	private int rainIcon = R.drawable.weather_rain;
	private int snowIcon = R.drawable.weather_snow;
	private int sunIcon = R.drawable.weather_sun;
	private int thunderstormIcon = R.drawable.weather_thunderstorm;
	private int windyIcon = R.drawable.weather_winddy;

	/**
	 * Maps a weather condition code to a drawable; setContentView fills codes 0 to 47, and
	 * onResume leaves the icon unchanged for a code with no entry.
	 */
	Map<Integer, Integer> iconByCode = new HashMap();

	ImageView weatherIcon;
	TextView currentTemp;
	TextView highestTemp;
	TextView lowestTemp;
	/**
	 * Indexed directly by the cached condition code, so the array must be longer than any stored
	 * code.
	 */
	String[] weatherConditions;

	TextView weatherConditionText;
	/**
	 * The listener registered in onResume, kept so onPause can unregister it.
	 */
	LocationListener weatherListener;

	/**
	 * Standard conversion, e.g. 20 becomes 9*20/5+32 = 68, and -40 stays -40.
	 */
	static float celsiusToFahrenheit(float celsiusTemp) {
		return (9f * celsiusTemp / 5f + 32);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.addPreferencesFromResource(R.xml.setting);
		// Option labels handed to the matching click listeners; the search ranges are display
		// strings with thousands separators, not numbers.
		CharSequence[] searchRanges = { "100", "200", "500", "1,000", "5,000", "10,000" };
		CharSequence[] language = { "English", "Tiếng Việt" };
		CharSequence[] shareLocation = { getString(R.string.withscreenshot),
				getString(R.string.withoutscreenshot) };
		CharSequence[] mapType = { getString(R.string.normal), getString(R.string.hybrid),
				getString(R.string.satellite), getString(R.string.terrain),
				getString(R.string.None) };
		distanceUnits = new CharSequence[] { "Meter", "Feet" };
		// Fahrenheit is index 0, matching onResume, where a tempunit of 0 converts to Fahrenheit.
		temperatureUnits = new CharSequence[] { "Fahrenheit", "Celsius" };
		// Each key must exist in R.xml.setting, since the returned preference is used without a
		// null check.
		Preference mappreference = findPreference("maptype");
		Preference tempunitpreference = findPreference("tempunit");
		tempunitpreference.setOnPreferenceClickListener(new TempUnitClickListener(this));
		Preference distanceunitpreference = findPreference("measureunit");
		distanceunitpreference.setOnPreferenceClickListener(new MeasureUnitClickListener(this));
		Preference sharePreference = findPreference("sharelocation");
		sharePreference.setOnPreferenceClickListener(new ShareLocationPreferenceClickListener(this,
				shareLocation));
		mappreference.setOnPreferenceClickListener(new MapTypeClickListener(this, mapType));
		findPreference("rangesearch").setOnPreferenceClickListener(new RangeSearchClickListener(this, searchRanges));
		findPreference("language").setOnPreferenceClickListener(new LanguageClickListener(this, language));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The home icon toggles the start-side drawer and consumes the event.
			if (drawerLayout.isDrawerVisible(Gravity.START)) {
				drawerLayout.closeDrawer(Gravity.START);
			} else {
				drawerLayout.openDrawer(Gravity.START);
			}
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// 100 marks that no weather has been cached.
		int iconCode = preferences.getInt("weathericon", 100);
		String weatherTemp = preferences.getString("weathertemp", null);
		String highesttemp = preferences.getString("hightestemp", null);
		String lowesttemp = preferences.getString("lowesttemp", null);
		// With no stored unit, the temperatures are shown as stored, without conversion.
		int unit = preferences.getInt("tempunit", 1);
		// Cached weather is shown only when the code and all three temperatures are present.
		if (iconCode != 100 && weatherTemp != null && highesttemp != null
				&& lowesttemp != null) {
			if (iconByCode.get(iconCode) != null)
				weatherIcon.setImageResource(iconByCode.get(iconCode));
			weatherConditionText.setText(weatherConditions[iconCode]);
			// Stored temperatures are converted from Celsius, e.g. "21.5" gives 70.7, rounded to
			// 71°; a non-numeric string would throw NumberFormatException.
			if (unit == 0) {
				int temp = Math.round(celsiusToFahrenheit(Float
						.parseFloat(weatherTemp)));
				int high = Math.round(celsiusToFahrenheit(Float
						.parseFloat(highesttemp)));
				int low = Math.round(celsiusToFahrenheit(Float
						.parseFloat(lowesttemp)));
				currentTemp.setText(temp + "" + '°');
				highestTemp.setText(high + "" + '°');
				lowestTemp.setText(low + "" + '°');
			} else {
				currentTemp.setText(weatherTemp + '°');
				highestTemp.setText(highesttemp + '°');
				lowestTemp.setText(lowesttemp + '°');
			}
		}
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		YahooWeather weather = YahooWeather.getInstance(5000, 5000, true);
		weather.setSearchMode(SEARCH_MODE.GPS);
		// The network provider is preferred; GPS is used only when network is disabled, and with
		// neither enabled no listener is registered.
		if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			SettingWeatherLocationListener locationListener = new SettingWeatherLocationListener(
					this, weather, lm, unit);
			weatherListener = locationListener;
			// Updates come at most every 600000 ms (10 minutes) and after moving at least 5000 m;
			// the listener gets the unit read above.
			lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 600000,
					5000, locationListener);
		} else if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			SettingForecastLocationListener locationListener = new SettingForecastLocationListener(
					this, weather, lm, unit);
			weatherListener = locationListener;
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 600000,
					5000, locationListener);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onResume asks for the weather fix again
		if (weatherListener != null)
			((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(weatherListener);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflated without a parent and passed to the View overload.
		View contentView = getLayoutInflater().inflate(
				layoutResID, null);

		setContentView(contentView);
	}

	@Override
	public void setContentView(View view) {
		// Fills the window in both directions.
		setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ActionBarIconDrawable actionBarIconDrawable = new ActionBarIconDrawable(
				getResources(), true);

		actionBarIconDrawable.setColor(Color.WHITE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// getActionBar() returns null when the theme has no action bar, so this activity needs
		// one.
		getActionBar().setIcon(actionBarIconDrawable);
		getActionBar().setTitle(getResources().getString(R.string.setting));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#009788")));
		getActionBar().setHomeButtonEnabled(true);
		// The content becomes the drawer base layout, and the views looked up below come from it.
		super.setContentView(R.layout.navigation_drawer_base_layout);
		ExpandableHeightListView lv = (ExpandableHeightListView) findViewById(R.id.left_drawer);
		lv.setExpanded(true);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;
		ViewGroup.LayoutParams params1 = lv.getLayoutParams();
		// The drawer takes three quarters of the screen width in portrait and half in landscape,
		// e.g. 1080 px wide gives 810 px and 1920 px gives 960 px.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			params1.width = (3 * width / 4);
		} else {
			params1.width = width / 2;
		}
		lv.setLayoutParams(params1);
		ArrayList drawerItems = ContactListLoader
				.loadDrawerItems(this);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The slide listener receives the action-bar icon drawable set above.
		drawerLayout.setDrawerListener(new SettingDrawerSlideListener(this,
				actionBarIconDrawable));
		DrawerItemAdapter adapter = new DrawerItemAdapter(drawerItems,
				this);
		lv.setAdapter(adapter);
		// Each fixed drawer entry gets its own click listener with this activity.
		MaterialRippleLayout getinfo = (MaterialRippleLayout) findViewById(R.id.appinfolayout);
		getinfo.setOnClickListener(new OpenAppInfoListener(this));
		MaterialRippleLayout tutorial = (MaterialRippleLayout) findViewById(R.id.tutorial);
		tutorial.setOnClickListener(new OpenTutorialListener(this));
		MaterialRippleLayout rateapp = (MaterialRippleLayout) findViewById(R.id.rateapplayout);
		rateapp.setOnClickListener(new RateAppClickListener(this));
		MaterialRippleLayout mytrack = (MaterialRippleLayout) findViewById(R.id.mytracklayout);
		mytrack
				.setOnClickListener(new OpenRealTimeTrackingClickListener(this));
		MaterialRippleLayout tracknow = (MaterialRippleLayout) findViewById(R.id.tracknowlayout);
		tracknow.setOnClickListener(new OpenTrackAllContactsClickListener(this));
		lv.setAdapter(new DrawerItemAdapter(drawerItems, this));
		lv.setOnItemClickListener(new SettingDrawerItemClickListener(this));
		// The temperature views are searched under the drawer layout, the condition text in the
		// whole window.
		weatherIcon = (ImageView) drawerLayout.findViewById(R.id.weathericon);
		currentTemp = (TextView) drawerLayout.findViewById(R.id.temp);
		highestTemp = (TextView) drawerLayout.findViewById(R.id.highesttem);
		lowestTemp = (TextView) drawerLayout.findViewById(R.id.lowesttemp);
		weatherConditionText = (TextView) findViewById(R.id.tvthoitiet);

		weatherConditions = getResources().getStringArray(
				R.array.weatherconditions);
		// Codes 0–4 map to thunderstorm, 5–12 to rain, 13–16 to snow, 17–18 to hail, 19–24 to
		// windy, 25 to cold and 26–30 to cloudy, then single codes follow up to 47; e.g. code 28
		// shows the cloudy icon and 32 the sun icon.
		for (int i = 0; i < 5; i++)
			iconByCode.put(i, thunderstormIcon);
		for (int i = 5; i < 13; i++)
			iconByCode.put(i, rainIcon);
		for (int i = 13; i < 17; i++)
			iconByCode.put(i, snowIcon);
		iconByCode.put(17, hailIcon);
		iconByCode.put(18, hailIcon);
		for (int i = 19; i < 25; i++)
			iconByCode.put(i, windyIcon);
		iconByCode.put(25, coldIcon);
		for (int i = 26; i < 31; i++)
			iconByCode.put(i, cloudyIcon);
		iconByCode.put(31, clearIcon);
		iconByCode.put(32, sunIcon);
		iconByCode.put(33, clearIcon);
		iconByCode.put(34, clearIcon);
		iconByCode.put(35, rainIcon);
		iconByCode.put(36, sunIcon);
		for (int i = 37; i < 41; i++)
			iconByCode.put(i, thunderstormIcon);
		for (int i = 41; i < 44; i++)
			iconByCode.put(i, snowIcon);
		iconByCode.put(44, cloudyIcon);
		iconByCode.put(45, thunderstormIcon);
		iconByCode.put(46, thunderstormIcon);
		iconByCode.put(47, thunderstormIcon);
		onContentChanged();
	}
}
