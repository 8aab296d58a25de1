/*
 * Shows the rows of the contactlist table next to a navigation drawer that holds a weather panel.
 * onCreate sizes and fills the drawer, wires its buttons, builds the weather code to icon map and
 * opens a cursor over all contacts, sorted by name without regard to case, for the indexed list
 * view. onResume fills the weather panel from values cached in default shared preferences and
 * registers a location listener for fresh weather, which onPause unregisters. onDestroy closes the
 * cursor and then the database helper. The options menu holds a SearchView whose query text goes
 * to ContactSearchListener and whose private search button gets a new icon through reflection.
 */
package com.talnevia.realtimetracking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.common.helpers.ContactListLoader;
import com.valsadex.talnevia.AllContactsAdapter;
import com.valsadex.talnevia.ContactDatabaseHelper;
import com.valsadex.talnevia.DrawerItemAdapter;
import com.valsadex.talnevia.MyApp;
import com.valsadex.talnevia.RateAppClickListener;
import com.valsadex.talnevia.util.ActionBarIconDrawable;
import com.valsadex.talnevia.util.ExpandableHeightListView;
import com.valsadex.talnevia.util.IndexableListView;
import com.valsadex.talnevia.util.MaterialRippleLayout;
import com.valsadex.locationsaverfinal.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import zh.wang.android.apis.yweathergetter4a.YahooWeather;

public class AllContactsTrackNow extends Activity {
	/**
	 * Only used in onCreate, to build the one contact query.
	 */
	private SQLiteQueryBuilder queryBuilder;
	/**
	 * Opened in onCreate and closed in onDestroy after the cursor, because the cursor reads
	 * through its database.
	 */
	public ContactDatabaseHelper dbHelper;
	DrawerLayout drawerLayout;
	/**
	 * Backs contactsAdapter for the activity's whole life and is only closed in onDestroy, so the
	 * list can read it until then.
	 */
	Cursor cursor;
	AllContactsAdapter contactsAdapter;
	float drawerOffset;
	private IndexableListView contactsListView;
	ImageView weatherIcon;
	TextView tempText, highestTempText, lowestTempText, weatherConditionText;
	/**
	 * Condition labels indexed directly by the cached weather code in onResume, so the array needs
	 * an entry at every code that can be stored.
	 */
	String[] weatherConditions;
	// icon variables
	private int clearIconRes = R.drawable.weather_clear, coldIconRes = R.drawable.weather_cold,
			cloudyIconRes = R.drawable.weather_couldy, hailIconRes = R.drawable.weather_hail,
			rainIconRes = R.drawable.weather_rain, snowIconRes = R.drawable.weather_snow,
			sunIconRes = R.drawable.weather_sun, thunderstormIconRes = R.drawable.weather_thunderstorm,
			windyIconRes = R.drawable.weather_winddy;
	/**
	 * Weather code to drawable id, filled in onCreate for codes 0 through 47; a code with no entry
	 * leaves the icon as the layout set it.
	 */
	Map<Integer, Integer> weatherIconMap = new HashMap<Integer, Integer>();
	/**
	 * Holds the listener registered by the latest onResume so onPause can pass that same instance
	 * to removeUpdates; it stays null if no provider was enabled on any resume.
	 */
	LocationListener weatherListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The same drawable instance is set on the action bar and handed to the drawer slide
		// listener created below.
		ActionBarIconDrawable iconDrawable = new ActionBarIconDrawable(this.getResources(), true);
		iconDrawable.setColor(Color.WHITE);

		// Fullscreen is set on the window before setContentView inflates the layout.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActionBar().setIcon(iconDrawable);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009788")));
		getActionBar().setHomeButtonEnabled(true);
		setContentView(R.layout.realtimecontactsdisplay);
		MyApp.getTracker().a("&cd", "Track now");
		getActionBar().setTitle(getResources().getString(R.string.tracknow));
		ExpandableHeightListView lv = (ExpandableHeightListView) findViewById(R.id.left_drawer);
		lv.setExpanded(true);
		// SET THE DRAWER'S WIDTH FROM THE SCREEN WIDTH AND ORIENTATION
		Display display = this.getWindowManager().getDefaultDisplay();

		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		int screenwidth = outMetrics.widthPixels;

		android.view.ViewGroup.LayoutParams layoutParams = lv.getLayoutParams();
		Configuration config = getResources().getConfiguration();
		// Portrait gets three quarters of the screen width and landscape gets half: a 1080 px
		// portrait screen gives 810 px, and a 1920 px landscape screen gives 960 px.
		if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
			layoutParams.width = screenwidth * 3 / 4;
		else
			layoutParams.width = screenwidth / 2;

		lv.setLayoutParams(layoutParams);
		ArrayList drawerItems = ContactListLoader.loadDrawerItems(this);
		((MaterialRippleLayout) findViewById(R.id.appinfolayout))
				.setOnClickListener(new AppInfoButtonClickListener(this));
		((MaterialRippleLayout) findViewById(R.id.tutorial)).setOnClickListener(new OpenTutorialListener(this));
		((MaterialRippleLayout) findViewById(R.id.rateapplayout))
				.setOnClickListener(new RateAppClickListener(this));
		((MaterialRippleLayout) findViewById(R.id.mytracklayout)).setOnClickListener(new OpenRealTimeListListener(
				this));
		((MaterialRippleLayout) findViewById(R.id.tracknowlayout))
				.setOnClickListener(new RestartTrackingListener(this));
		// INITIALIZE DRAWER LIST
		lv.setAdapter(new DrawerItemAdapter(drawerItems, this));
		lv.setOnItemClickListener(new TrackNowDrawerItemClickListener(this));
		// The drawer has to be found before the weather views below, because those are looked up
		// inside it.
		drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
		drawerLayout.setDrawerListener(new TrackNowDrawerSlideListener(this, iconDrawable));

		weatherIcon = (ImageView) drawerLayout.findViewById(R.id.weathericon);
		tempText = (TextView) drawerLayout.findViewById(R.id.temp);
		highestTempText = (TextView) drawerLayout.findViewById(R.id.highesttem);
		lowestTempText = (TextView) drawerLayout.findViewById(R.id.lowesttemp);
		// Unlike the other weather views, the condition text is looked up in the whole activity
		// layout.
		weatherConditionText = (TextView) findViewById(R.id.tvthoitiet);
		weatherConditions = getResources().getStringArray(R.array.weatherconditions);
		// INITIALIZE WEATHER ICON MAP TO PUT IN ALL THE WEATHER TYPES HERE
		for (int i = 0; i < 5; i++) {
			weatherIconMap.put(i, thunderstormIconRes);
		}
		for (int i = 5; i < 13; i++) {
			weatherIconMap.put(i, rainIconRes);
		}
		for (int i = 13; i < 17; i++) {
			weatherIconMap.put(i, snowIconRes);
		}
		weatherIconMap.put(17, hailIconRes);
		weatherIconMap.put(18, hailIconRes);
		for (int i = 19; i < 25; i++) {
			weatherIconMap.put(i, windyIconRes);
		}
		weatherIconMap.put(25, coldIconRes);
		for (int i = 26; i < 31; i++) {
			weatherIconMap.put(i, cloudyIconRes);
		}
		weatherIconMap.put(31, clearIconRes);
		weatherIconMap.put(32, sunIconRes);
		weatherIconMap.put(33, clearIconRes);
		weatherIconMap.put(34, clearIconRes);
		weatherIconMap.put(35, rainIconRes);
		weatherIconMap.put(36, sunIconRes);
		for (int i = 37; i < 41; i++) {
			weatherIconMap.put(i, thunderstormIconRes);
		}
		for (int i = 41; i < 44; i++) {
			weatherIconMap.put(i, snowIconRes);
		}
		weatherIconMap.put(44, cloudyIconRes);
		weatherIconMap.put(45, thunderstormIconRes);
		weatherIconMap.put(46, thunderstormIconRes);
		weatherIconMap.put(47, thunderstormIconRes);
		((TextView) this.findViewById(R.id.optiontv)).setOnClickListener(new OpenSettingsListener(this));
		contactsListView = (IndexableListView) findViewById(R.id.contactsdisplaylistview);
		contactsListView.setFastScrollEnabled(true);
		// The builder only names the table; selection, grouping and limit are null, so the query
		// returns all rows.
		queryBuilder = new SQLiteQueryBuilder();
		queryBuilder.setTables("contactlist");
		dbHelper = new ContactDatabaseHelper(getApplicationContext());
		// The cursor carries only _ID, name, address and imagepath. COLLATE NOCASE sorts 'alice'
		// before 'Bob' whatever their case.
		cursor = queryBuilder.query(dbHelper.getReadableDatabase(), new String[] { "_ID", "name", "address",
				"imagepath" }, null, null, null, null, "name COLLATE NOCASE asc", null);
		contactsAdapter = new AllContactsAdapter(getBaseContext(), cursor);
		contactsListView.setAdapter(contactsAdapter);
		contactsListView.setOnItemClickListener(new TrackModeItemClickListener(this));
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.options_menu, menu);
		getSystemService(Context.SEARCH_SERVICE);
		// The inflated menu must contain a search item whose action view is a SearchView, or this
		// line fails.
		final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
		searchView.setSubmitButtonEnabled(true);
		// The search field asks for the full width of its parent.
		searchView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// REFLECTION TO REACH THE SEARCH VIEW'S PRIVATE SEARCH BUTTON AND
		// REPLACE ITS ICON
		Field searchButtonField;
		ImageView magImage = null;

		try {
			// The search button is a private SearchView field reached by reflection; if the field
			// is absent, the null stays and the default icon stays.
			searchButtonField = SearchView.class.getDeclaredField("mSearchButton");
		} catch (NoSuchFieldException e1) {
			searchButtonField = null;
			e1.printStackTrace();
		}
		if (searchButtonField != null) {
			// setAccessible must be called before get can read a private field.
			searchButtonField.setAccessible(true);
			try {
				magImage = (ImageView) searchButtonField.get(searchView);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				magImage = null;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				magImage = null;
			}
		}
		// magImage is null when the reflective read failed, and the default icon stays.
		if (magImage != null)
			magImage.setImageResource(R.drawable.searchactionbaricon);

		searchView.setOnQueryTextListener(new ContactSearchListener(this));

		// Returning true makes the inflated menu show.
		return true;
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public boolean onSearchRequested() {
		// Returning false means this callback starts no search, so the menu's SearchView is the
		// search entry on this screen.
		return false;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			// The home icon toggles the start-side drawer: it closes if any part of it is visible
			// and opens otherwise.
			if (drawerLayout.isDrawerVisible(Gravity.START)) {
				drawerLayout.closeDrawer(Gravity.START);
			} else {
				drawerLayout.openDrawer(Gravity.START);
			}
			return true;
		}
		// Other items fall through to the default handling.
		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onResume() {
		super.onResume();

		// Fast scroll is switched on again on every resume.
		if (contactsListView != null)
			contactsListView.setFastScrollEnabled(true);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// 100 is the default and means no cached code, since the map holds only 0 to 47. The keys
		// are read exactly as spelled, 'hightestemp' included, so they must match the keys the
		// values were saved under.
		int weathericoncode = prefs.getInt("weathericon", 100);
		String weathertemp = prefs.getString("weathertemp", null);
		String highesttemp = prefs.getString("hightestemp", null);
		String lowesttemp = prefs.getString("lowesttemp", null);
		// The unit defaults to 1, which shows the stored strings unchanged; 0 converts them to
		// Fahrenheit.
		int unitvalue = prefs.getInt("tempunit", 1);
		// The panel is only updated when the code and all three temperatures are cached; otherwise
		// it keeps what it showed before.
		if (weathericoncode != 100 && weathertemp != null && highesttemp != null && lowesttemp != null) {
			// A code without a map entry skips the icon but still sets the condition text.
			if (weatherIconMap.get(weathericoncode) != null) {
				weatherIcon.setImageResource(weatherIconMap.get(weathericoncode).intValue());
			}
			weatherConditionText.setText(weatherConditions[weathericoncode]);
			if (unitvalue == 0) {
				// The stored strings are taken as Celsius and must parse as floats; for example,
				// '21.5' becomes 70.7 and is shown as 71°.
				int tempvalue = Math.round(celsiusToFahrenheit(Float.parseFloat(weathertemp)));
				int highesttempvalue = Math.round(celsiusToFahrenheit(Float.parseFloat(highesttemp)));
				int lowesttempvalue = Math.round(celsiusToFahrenheit(Float.parseFloat(lowesttemp)));
				tempText.setText(String.valueOf(tempvalue) + "\u00B0");
				highestTempText.setText(String.valueOf(highesttempvalue) + "\u00B0");
				lowestTempText.setText(String.valueOf(lowesttempvalue) + "\u00B0");
			} else {
				// In the other unit the cached strings are shown as saved, with only a degree sign
				// added.
				tempText.setText(weathertemp + "\u00B0");
				highestTempText.setText(highesttemp + "\u00B0");
				lowestTempText.setText(lowesttemp + "\u00B0");
			}
		}
		LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		YahooWeather weather = YahooWeather.getInstance(5000, 5000, true);
		weather.setSearchMode(YahooWeather.SEARCH_MODE.GPS);
		// The network provider is preferred and gets AllContactsWeatherLocationListener; GPS with
		// AllContactsFallbackLocationListener is used only when the network provider is off.
		// Updates come at most every 600000 ms (ten minutes) or every 5000 m. With both providers
		// off nothing is registered and weatherListener keeps its previous value.
		if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 600000, 5000,
					weatherListener = new AllContactsWeatherLocationListener(this, weather, locationManager, unitvalue));
		else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 600000, 5000,
					weatherListener = new AllContactsFallbackLocationListener(this, weather, locationManager, unitvalue));
	}
	@Override
	protected void onPause() {
		super.onPause();
		// onResume asks for the weather fix again
		if (weatherListener != null)
			((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(weatherListener);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cursor is closed before the helper whose database it reads.
		cursor.close();
		dbHelper.close();
	}
	/**
	 * Standard conversion in float arithmetic: 25 °C gives 25 * 9 / 5 + 32 = 77 °F, and 21.5 gives
	 * 70.7, which onResume rounds.
	 */
	static float celsiusToFahrenheit(float celsiusTemp) {
		return celsiusTemp * 9 / 5 + 32;
	}
	public AllContactsTrackNow() {
		new JSONArray();
	}
	@Override
	protected void onStart() {

		super.onStart();
		MyApp.getTracker().a(com.google.analytics.tracking.android.R.b().a());

	}
}
