/*
 * Shows every saved contact in a fast-scroll list ordered by name, with a side drawer of
 * navigation items and a weather panel. onCreate wires the drawer, fills weatherIconMap and opens
 * a cursor on contactlist, which the adapter keeps until onDestroy closes it along with dbHelper.
 * onResume fills the weather panel from values saved in default shared preferences and registers a
 * location listener that receives the unit setting. onPause removes that listener, so fresh
 * weather is only requested while the screen is visible.
 */
package com.valsadex.talnevia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.common.helpers.ContactListLoader;
import com.talnevia.realtimetracking.SnackBar;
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
import zh.wang.android.apis.yweathergetter4a.YahooWeather.SEARCH_MODE;

public class AllContactsDisplay extends Activity
{
	
	public SQLiteQueryBuilder queryBuilder;
	public ContactDatabaseHelper dbHelper;
	IndexableListView contactsListView;
	AllContactsAdapter contactsAdapter;
	Cursor cursor;
	LocationListener weatherListener;
	ImageView weatherIcon;
    TextView tempText;
    TextView highestTempText;
    TextView lowestTempText;
    DrawerLayout drawerLayout;
    String[] weatherConditions;
    SnackBar snackBar;
    Cursor allCursor;
    TextView weatherText;
    String columnPhoneNumber = "phonenumber";
    String columnAddress = "address";
    String columnNote= "note";
    String columnImagePath= "imagepath";
    String columnLongitude = "longtitude";
    String columnLatitude = "latitude";
    String columnLastVisit="lasttimevisit";
    String columnRealtime="realtime";
    float scrollOffset;
    private int clearIconRes = R.drawable.weather_clear;
    private int coldIconRes = R.drawable.weather_cold;
    private int cloudyIconRes = R.drawable.weather_couldy;
    private int hailIconRes = R.drawable.weather_hail;
    private int rainIconRes = R.drawable.weather_rain;
    private int snowIconRes = R.drawable.weather_snow;
    private int sunIconRes = R.drawable.weather_sun;
    private int thunderstormIconRes = R.drawable.weather_thunderstorm;
    private int windyIconRes = R.drawable.weather_winddy;
    /**
     * Keys 0 to 47 map to icon resources; the same key indexes weatherConditions in onResume.
     */
    Map<Integer, Integer> weatherIconMap = new HashMap<Integer, Integer>();
    JSONArray jsonList = new JSONArray();
    /**
     * For example 20 C gives 9 * 20 / 5 + 32 = 68 F.
     */
    static float celsiusToFahrenheit(float tempCelsius)
    {
        return 9.0F * tempCelsius / 5.0F + 32.0F;
    }
    @Override
    public void onBackPressed()
    {
    	// The base call finishes this activity and then MapActivity is started, so Back always
    	// leads to the map.
    	super.onBackPressed();
    	Intent intent = new Intent(this,MapActivity.class);
    	startActivity(intent);
    }
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ActionBarIconDrawable drawerIcon = new ActionBarIconDrawable(this
				.getResources(), true);
		drawerIcon.setColor(Color.WHITE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActionBar().setIcon(drawerIcon);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#009788")));
		getActionBar().setHomeButtonEnabled(true);
		setContentView(R.layout.contactsdisplay);
		MyApp.getTracker().a("&cd","All contacts Display");
		getActionBar().setTitle(getResources().getString(R.string.contacts));
		ExpandableHeightListView listView = (ExpandableHeightListView) this
				.findViewById(R.id.left_drawer);
		listView.setExpanded(true);
		// The drawer list takes three quarters of the screen width, e.g. a screen 1080 px wide
		// gives 810 px.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.width = width * 3 / 4;
		listView.setLayoutParams(params);
		ArrayList drawerItems = ContactListLoader.loadDrawerItems(this);
		DrawerItemAdapter drawerItemAdapter = new DrawerItemAdapter(drawerItems,
				this);
		listView.setAdapter(drawerItemAdapter);

		((MaterialRippleLayout) this.findViewById(R.id.appinfolayout))
				.setOnClickListener(new AllContactsAppInfoClickListener(this));

		((MaterialRippleLayout) this.findViewById(R.id.rateapplayout))
				.setOnClickListener(new RateAppClickListener(this));

		((MaterialRippleLayout) this.findViewById(R.id.tutorial))
				.setOnClickListener(new TutorialMenuClickListener(this));

		((MaterialRippleLayout) this.findViewById(R.id.mytracklayout))
				.setOnClickListener(new AllContactsRealTimeClickListener(this));

		((MaterialRippleLayout) this.findViewById(R.id.tracknowlayout))
				.setOnClickListener(new AllContactsTrackNowClickListener(this));
		listView.setAdapter(new DrawerItemAdapter(drawerItems, this));
		listView.setOnItemClickListener(new AllContactsDrawerItemClickListener(this));
		drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
		drawerLayout.setDrawerListener(new AllContactsDrawerSlideListener(this,
				drawerIcon));
		weatherIcon = (ImageView) this.drawerLayout
				.findViewById(R.id.weathericon);
		tempText = (TextView) this.drawerLayout.findViewById(R.id.temp);
		highestTempText = (TextView) this.drawerLayout
				.findViewById(R.id.highesttem);
		lowestTempText = (TextView) this.drawerLayout
				.findViewById(R.id.lowesttemp);
		weatherText = (TextView) findViewById(R.id.tvthoitiet);
		weatherConditions = getResources().getStringArray(R.array.weatherconditions);
		// Fills weatherIconMap in ascending key ranges: 0-4 thunderstorm, 5-12 rain, 13-16 snow,
		// 17-18 hail, 19-24 windy, 25 cold and 26-30 cloudy, followed by single keys and short
		// runs up to 47. Every key from 0 to 47 gets exactly one icon.
		int i = 0;
		while (i < 5)
		{
			weatherIconMap.put(i, thunderstormIconRes);
			i++;
		}
		i = 5;
		while (i < 13)
		{
			weatherIconMap.put(i, rainIconRes);
			i++;
		}
		i = 13;
		while (i < 17)
		{
			weatherIconMap.put(i, snowIconRes);
			i++;
		}
		weatherIconMap.put(17, hailIconRes);
		weatherIconMap.put(18, hailIconRes);
		int k = 19;
		while (k < 25)
		{
			weatherIconMap.put(k, windyIconRes);
			k++;
		}
		weatherIconMap.put(25, coldIconRes);
		k = 26;
		while (k < 31)
		{
			weatherIconMap.put(k, cloudyIconRes);
			k++;
		}
		// Keys 31 to 36 switch between clear, sun and rain icons one key at a time, and 37 onward
		// return to thunderstorm, snow and cloudy.
		weatherIconMap.put(31, clearIconRes);
		weatherIconMap.put(32, sunIconRes);
		weatherIconMap.put(33, clearIconRes);
		weatherIconMap.put(34, clearIconRes);
		weatherIconMap.put(35, rainIconRes);
		weatherIconMap.put(36, sunIconRes);
		k = 37;
		while (k < 41)
		{
			weatherIconMap.put(k, thunderstormIconRes);
			k++;
		}
		k = 41;
		while (k < 44)
		{
			weatherIconMap.put(k, snowIconRes);
			k++;
		}
		weatherIconMap.put(44, cloudyIconRes);
		weatherIconMap.put(45, thunderstormIconRes);
		weatherIconMap.put(46, thunderstormIconRes);
		weatherIconMap.put(47, thunderstormIconRes);
		this.snackBar = new SnackBar(this);
		this.snackBar.setOnClickListener(new ContactRestoreCallback(this));
		this.contactsListView = (IndexableListView) this
				.findViewById(R.id.contactsdisplaylistview);
		contactsListView.setFastScrollEnabled(true);

		// Cusror for allContacts
		this.queryBuilder = new SQLiteQueryBuilder();
		this.queryBuilder.setTables("contactlist");
		this.dbHelper = new ContactDatabaseHelper(this
				.getApplicationContext());
		// The cursor stays open for the adapter's lifetime and is closed in onDestroy. Sorting
		// with COLLATE NOCASE puts "alice" before "Bob", the reverse of a plain binary sort.
		this.cursor = this.queryBuilder.query(this.dbHelper
				.getReadableDatabase(), new String[] { "_ID",
				"name", "address",
				"imagepath" }, null, null, null, null,
				"name COLLATE NOCASE asc", null);

		this.contactsAdapter = new AllContactsAdapter(this.getBaseContext(), this.cursor);

		contactsListView.setAdapter(contactsAdapter);
		// Multiple modal choice lets a long press start a selection action mode driven by
		// ContactsActionModeCallback, while a plain tap goes to AllContactsItemClickListener.
		contactsListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		this.contactsListView.setMultiChoiceModeListener(new ContactsActionModeCallback(this));
		contactsListView.setOnItemClickListener(new AllContactsItemClickListener(this));

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		SearchView searchView;
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.options_menu, menu);  
		this.getSystemService(Context.SEARCH_SERVICE);
		MenuItem menuItem = menu.findItem(R.id.search);
		searchView = (SearchView) menuItem.getActionView();
		searchView.setSubmitButtonEnabled(true);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		searchView.setLayoutParams(params);
		// Reaches the private mSearchButton field of SearchView by reflection to swap its icon.
		// Each step is guarded: if the field is absent or cannot be read, searchBtn stays null and
		// the default icon is kept while the menu still shows.
		Field searchField=null;
		try{
		searchField = SearchView.class.getDeclaredField("mSearchButton");
		
		
		}catch (NoSuchFieldException exception) {exception.printStackTrace();}
		
		if (searchField != null) searchField.setAccessible(true);
		ImageView searchBtn=null;
		try{

		if (searchField != null) searchBtn = (ImageView) searchField.get(searchView);
		}
		catch (IllegalAccessException exception){exception.printStackTrace();}
		 catch (IllegalArgumentException exception) {exception.printStackTrace();} 
		if (searchBtn != null) searchBtn.setImageResource(R.drawable.searchactionbaricon);
		searchView.setOnQueryTextListener(new ContactSearchListener(this));
		return true;
	}

	@Override
	public boolean onSearchRequested()
	{
		// Returning false without calling the base method keeps the system search dialog from
		// opening, so searching goes only through the action-bar SearchView.
		return false;
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled;
		// The home icon toggles the drawer at the START edge: it closes the drawer if any part is
		// visible and otherwise opens it.
		if (item.getItemId() == android.R.id.home)
		{
			if (drawerLayout.isDrawerVisible(Gravity.START))
				drawerLayout.closeDrawer(Gravity.START);
			else
			{
				drawerLayout.openDrawer(Gravity.START);
			}
			handled = true;
		}
		else handled = super.onOptionsItemSelected(item);
		return handled;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (contactsListView != null)
		{
		contactsListView.setFastScrollEnabled(true);}
		SharedPreferences weatherSharedPref = PreferenceManager.getDefaultSharedPreferences(this
				.getBaseContext());
		// 100 marks that no weather has been saved. The panel is filled only when an index and all
		// three temperature strings are present; otherwise the layout's existing contents stay.
		int savedWeatherArrayIndex = weatherSharedPref.getInt("weathericon",100);
		String weatherTemp = weatherSharedPref
				.getString("weathertemp", null);
		// The key is read as spelled, "hightestemp"; a lookup under any other spelling returns
		// null and leaves the panel unfilled.
		String highestTemp = weatherSharedPref
				.getString("hightestemp", null);
		String lowestTemp = weatherSharedPref.getString(
				"lowesttemp", null);
		int unit = weatherSharedPref.getInt("tempunit", 1);
		if (savedWeatherArrayIndex != 100 && weatherTemp != null && highestTemp != null && lowestTemp != null)
		{
			// A missing icon entry keeps the current image, but the text lookup below needs the
			// index to be inside the weatherconditions array.
			if (weatherIconMap.get(savedWeatherArrayIndex) != null)
			{
				weatherIcon.setImageResource(weatherIconMap.get(savedWeatherArrayIndex));
			}
			weatherText.setText(weatherConditions[savedWeatherArrayIndex]);
			// Unit 0 converts the stored Celsius strings and rounds them, e.g. "21.5" gives 70.7
			// and shows 71°. Any other unit shows the strings as saved. Float.parseFloat throws if
			// a saved value is not a number.
			if (unit == 0)
			{
				float tempConvertedFahrenheit = celsiusToFahrenheit(Float.parseFloat(weatherTemp));
				int weatherTempRounded = Math.round(tempConvertedFahrenheit);
				float highestTempFahrenheit = celsiusToFahrenheit(Float
						.parseFloat(highestTemp));
				int highestTempRounded = Math.round(highestTempFahrenheit);
				float lowestTempFahrenheit = celsiusToFahrenheit(Float.parseFloat(lowestTemp));
				int lowestTempRounded = Math.round(lowestTempFahrenheit);
				tempText.setText(weatherTempRounded + "\u00b0");
				highestTempText.setText(highestTempRounded + "\u00b0");
				lowestTempText.setText(lowestTempRounded + "\u00b0");
			}
			else
			{
				tempText.setText(weatherTemp + "\u00b0");
				highestTempText.setText(highestTemp + "\u00b0");
				lowestTempText.setText(lowestTemp + "\u00b0");
			}
		}
			LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
			YahooWeather yahooWeather = YahooWeather.getInstance(5000, 5000,true);
			yahooWeather.setSearchMode(SEARCH_MODE.GPS);
			// The network provider is preferred, and GPS is used only when the network provider is
			// off. With neither enabled no listener is registered and weatherListener keeps its
			// earlier value. Requests use a 600000 ms (ten minute) minimum interval and a 5000 m
			// minimum distance.
			if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			{
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 600000, 5000f,
						weatherListener = new AllContactsNetworkWeatherListener(this, yahooWeather,locationManager,unit));
			}
			else
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			{
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 600000, 5000f,
						weatherListener = new AllContactsGpsWeatherListener(this, yahooWeather,locationManager,unit));
			}

	
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		MyApp.getTracker().a(com.google.analytics.tracking.android.R.b().a());
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// onResume asks for the weather fix again
		if (weatherListener != null)
			((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(weatherListener);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Closes the cursor opened in onCreate and the helper that owns its database; the adapter
		// must not read the cursor after this.
		cursor.close();
		dbHelper.close();
	}
}
