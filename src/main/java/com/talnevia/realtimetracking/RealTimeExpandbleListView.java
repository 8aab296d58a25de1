/*
 * Activity that lists saved contacts in an expandable list backed by a cursor over the
 * "contactlist" table, with a side drawer that shows cached weather and app links. onCreate builds
 * the drawer, the weather icon table, the snack bar and the list, and it keeps the cursor and
 * database helper open until onDestroy closes them. onResume fills the drawer's weather views from
 * shared preferences and starts location updates with a listener that receives a YahooWeather
 * instance. onPause stops those updates. Many fields are package-visible, and every listener class
 * created here receives this activity.
 */
package com.talnevia.realtimetracking;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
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
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.common.helpers.ContactListLoader;
import com.valsadex.talnevia.ContactDatabaseHelper;
import com.valsadex.talnevia.DrawerItemAdapter;
import com.valsadex.talnevia.MyApp;
import com.valsadex.talnevia.RateAppClickListener;
import com.valsadex.talnevia.util.ActionBarIconDrawable;
import com.valsadex.talnevia.util.ExpandableHeightListView;
import com.valsadex.talnevia.util.MaterialRippleLayout;
import com.valsadex.locationsaverfinal.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import zh.wang.android.apis.yweathergetter4a.YahooWeather;
import zh.wang.android.apis.yweathergetter4a.YahooWeather.SEARCH_MODE;

public class RealTimeExpandbleListView extends Activity {
	
    //drawertoggle
	 DrawerLayout drawerLayout;
	 
	 //weather
	 Cursor contactCursor;
	 float drawerOffset;
	 TextView tempText, highestTempText, lowestTempText, weatherConditionText;
	 ImageView weatherIcon;
	 /**
	  * Condition names indexed by the same code that serves as the key of weatherIconMap.
	  */
	 String[] weatherConditions;
	 /**
	  * Assigned in onResume only when the network or GPS provider is enabled. onPause removes it
	  * from the LocationManager when it is not null.
	  */
	 LocationListener locationListener;
	 
	 //delete restore tracks
	 JSONArray trackJson;
	 JSONArray trackJsonBackup;
	 SnackBar snackBar;
	 
	 //cursor
	 ContactDatabaseHelper dbHelper;
	 SQLiteQueryBuilder queryBuilder;
	 String deletedVideoPath;
	
	//actionmode
	 ActionMode actionMode;
	 int selectedChildPosition;
	 int selectedGroupPosition;
	
	//listview
	 ExpandableListView realtimeListView;
	 
	 /**
	  * Drawable resources used as values of weatherIconMap; several condition codes share one
	  * icon.
	  */
	 private int clearIconRes=R.drawable.weather_clear;
	 private int coldIconRes=R.drawable.weather_cold;
	 private int cloudyIconRes=R.drawable.weather_couldy;
	 private int hailIconRes=R.drawable.weather_hail;
	 private int rainIconRes=R.drawable.weather_rain;
	 private int snowIconRes=R.drawable.weather_snow;
	 private int sunIconRes=R.drawable.weather_sun;
	 private int thunderstormIconRes=R.drawable.weather_thunderstorm;
	 private int windyIconRes=R.drawable.weather_winddy;


	/**
	 * Maps condition codes 0 to 47 to drawable ids. It is filled once in onCreate, and onResume
	 * leaves the icon unchanged for any code without an entry.
	 */
	Map<Integer, Integer> weatherIconMap=new HashMap<Integer, Integer>();
	int selectedPositionType=ExpandableListView.PACKED_POSITION_TYPE_CHILD;

	//expandablelistview
    RealTimeExpandableAdapter cursorAdapter;
	
  //contacthashmap
    HashMap<Integer, String> contactIdMap = new HashMap<Integer, String>();

	boolean trackDeletePending = false;

	/**
	 * Computes 9C/5+32 in float, so an input of 20 gives 9*20/5+32 = 68.
	 */
	static float celsiusToFahrenheit(float celsiusTemp) {
		return 9f * celsiusTemp / 5f + 32;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Resources resources = getResources();
		ActionBarIconDrawable icon = new ActionBarIconDrawable(resources, true);
		icon.setColor(Color.WHITE);
		// Hides the status bar for this window.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActionBar().setIcon(icon);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#009788")));
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setTitle(
				getResources().getString(R.string.mytrack));
		
		setContentView(R.layout.realtimeexpandablelistviewactivity);
		MyApp.getTracker().a("&cd", "Tracks saved");
		
		final ExpandableHeightListView drawerList = (ExpandableHeightListView) findViewById(R.id.left_drawer);
		
		drawerList.setExpanded(true);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		final int screenWidth = displaymetrics.widthPixels;
		LayoutParams layoutParams = drawerList.getLayoutParams();
		// The drawer list takes three quarters of the screen width in portrait and half in
		// landscape. A portrait screen 1080 px wide gives 810 px, and a landscape screen 1920 px
		// wide gives 960 px.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			layoutParams.width = screenWidth * 3 / 4;
		else
			layoutParams.width = screenWidth / 2;
		drawerList.setLayoutParams(layoutParams);

		ArrayList list = ContactListLoader.loadDrawerItems(this);
		drawerList.setAdapter(new DrawerItemAdapter(list, this));

		// Each fixed drawer row gets its own click listener that receives this activity.
		MaterialRippleLayout appInfo = (MaterialRippleLayout) findViewById(R.id.appinfolayout);
		appInfo.setOnClickListener(new ExpandableListAppInfoClickListener(this));
		
		MaterialRippleLayout tutorial = (MaterialRippleLayout) findViewById(R.id.tutorial);
		tutorial.setOnClickListener(new TutorialClickListener(this));
		
	    MaterialRippleLayout rateApp = (MaterialRippleLayout) findViewById(R.id.rateapplayout);
	    rateApp.setOnClickListener(new RateAppClickListener(this));
		
	    MaterialRippleLayout refresh = (MaterialRippleLayout) findViewById(R.id.mytracklayout);
	    refresh.setOnClickListener(new RefreshClickListener(this));
		
		MaterialRippleLayout allcontact = (MaterialRippleLayout) findViewById(R.id.tracknowlayout);
		allcontact.setOnClickListener(new AllContactsClickListener(this));
		drawerList.setAdapter(new DrawerItemAdapter(list, this));


		
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
		drawerLayout =((DrawerLayout) findViewById(R.id.drawer_layout));
		// DrawerSlideListener receives the action bar icon drawable, which was tinted white above.
		drawerLayout.setDrawerListener(new DrawerSlideListener(this, icon));
		


		// The weather views are looked up inside the drawer layout, and onResume fills them from
		// the cached values.
		weatherIcon = (ImageView) drawerLayout
				.findViewById(R.id.weathericon);
		tempText = (TextView) drawerLayout
				.findViewById(R.id.temp);
		highestTempText= (TextView) drawerLayout
				.findViewById(R.id.highesttem);
		lowestTempText= (TextView) drawerLayout
				.findViewById(R.id.lowesttemp);
		weatherConditionText = (TextView) findViewById(R.id.tvthoitiet);
		weatherConditions = getResources().getStringArray(R.array.weatherconditions);
		
		// map weather condition codes to icons
		for (int i = 0; i < 5; i++)	weatherIconMap.put(i, thunderstormIconRes);
		// The loop bounds are exclusive, so this loop covers codes 5 through 12 and the loops
		// around it work the same way.
		for (int i = 5; i < 13; i++)	weatherIconMap.put(i, rainIconRes);
		for (int i = 13; i < 17; i++)	weatherIconMap.put(i, snowIconRes);
		weatherIconMap.put(17,hailIconRes);
		weatherIconMap.put(18,hailIconRes);
		for (int i = 19; i < 25; i++)	weatherIconMap.put(i, windyIconRes);
		weatherIconMap.put(25,coldIconRes);
		for (int i = 26; i < 31; i++)	weatherIconMap.put(i, cloudyIconRes);
		weatherIconMap.put(31,clearIconRes);
		weatherIconMap.put(32,sunIconRes);
		weatherIconMap.put(33,clearIconRes);
		weatherIconMap.put(34,clearIconRes);
		weatherIconMap.put(35,rainIconRes);
		weatherIconMap.put(36,sunIconRes);
		// Codes 37 to 40 go back to the thunderstorm icon, and so do 45 to 47 below.
		for (int i = 37; i < 41; i++)	weatherIconMap.put(i, thunderstormIconRes);
		for (int i = 41; i < 44; i++)	weatherIconMap.put(i, snowIconRes);
		weatherIconMap.put(44,cloudyIconRes);
		weatherIconMap.put(45,thunderstormIconRes);
		weatherIconMap.put(46,thunderstormIconRes);
		// 47 is the highest code mapped; any other code has no icon entry.
		weatherIconMap.put(47,thunderstormIconRes);
		
		//snackbar
		snackBar = new SnackBar(this);
		snackBar.setOnVisibilityChangeListener(new VideoFileCleaner(this));
		snackBar.setOnClickListener(new RealTimeRestoreCallback(this));
		
		//listview
		realtimeListView = (ExpandableListView) findViewById(R.id.realtimelistview);
		// Multiple modal choice starts an action mode on long press, driven by
		// RealTimeMultiChoiceListener.
		realtimeListView.setChoiceMode(ExpandableListView.CHOICE_MODE_MULTIPLE_MODAL);
		realtimeListView.setMultiChoiceModeListener(new RealTimeMultiChoiceListener(this));
	
		//cursorcontact
		dbHelper = new ContactDatabaseHelper(
				getApplicationContext());
		queryBuilder = new SQLiteQueryBuilder();
		queryBuilder.setTables("contactlist");
		// Reads _id, realtime and name for every row of contactlist, with no filter, grouping or
		// ordering.
		contactCursor = queryBuilder.query(dbHelper.getReadableDatabase(),
				new String[] { "_id", "realtime",
			"name"}, null, null, null, null, null, null);

		
		// contactIdMap links each group position to its row's _id as a string, in cursor order, so
		// with three rows positions 0, 1 and 2 map to those rows' ids. After the loop the cursor
		// sits past its last row when it is handed to the adapter.
		int i=0;
		//gan contact id cho groupview
		while (contactCursor.moveToNext()){
			contactIdMap.put(i, contactCursor.getString(contactCursor.getColumnIndex("_id")));
			i++;
		}
		
		
		//expandable listview
		cursorAdapter = new RealTimeExpandableAdapter(this, contactCursor);
        // setting list adapter
        realtimeListView.setAdapter(cursorAdapter);
        // Child clicks and group clicks go to separate listeners that receive this activity.
        realtimeListView.setOnChildClickListener(new RealTimeChildClickListener(this));
        realtimeListView.setOnGroupClickListener(new RealTimeGroupClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.options_menu, menu);
		/*
		 * set search action bar
		 */
		getSystemService(Context.SEARCH_SERVICE);
		MenuItem searchItem = menu.findItem(R.id.search);
		SearchView searchView = (SearchView) searchItem.getActionView();
		searchView.setSubmitButtonEnabled(true);
		searchView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		/*
		 * set search button icon
		 */
		ImageView v = null;
		Field searchField = null;
		try {
			// mSearchButton is a private SearchView field reached by reflection; if it is missing,
			// searchField stays null and the default icon stays.
			searchField = SearchView.class.getDeclaredField("mSearchButton");
		} catch (NoSuchFieldException e1) {
			e1.printStackTrace();
		}
		if (searchField != null) {
			searchField.setAccessible(true); // since mSearchButton is private
			try {
				v = (ImageView) searchField.get(searchView);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		// If reading the field failed, v is still null here and the default icon stays.
		if (v != null)
			v.setImageResource(R.drawable.searchactionbaricon);

		// Query text events go to RealTimeSearchListener, which receives this activity.
		searchView.setOnQueryTextListener(new RealTimeSearchListener(this));

		// Returning true makes the inflated menu appear.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		/* The action bar home/up should open or close the drawer. */
		switch (item.getItemId()) {
		case android.R.id.home:
			// The home button toggles the start-edge drawer. It closes the drawer when any part of
			// it is visible, even partly open, and opens it otherwise.
			if (drawerLayout.isDrawerVisible(Gravity.START)) {
				drawerLayout.closeDrawer(Gravity.START);
			} else {
				drawerLayout.openDrawer(Gravity.START);
			}
			// True consumes the item, so the superclass call below is skipped.
			return true;

		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences wprefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// 100 marks that no condition code has been cached. The three temperature strings default
		// to null, and tempunit defaults to 1.
		final int weathercondition = wprefs.getInt("weathericon", 100);
		final String temp = wprefs.getString("weathertemp",
				null);
		final String highest = wprefs.getString("hightestemp",
				null);
		final String lowest = wprefs.getString("lowesttemp",
				null);
		final int tempunit = wprefs.getInt("tempunit",
				1);
		// The cached weather is shown only when the code and all three temperatures are present;
		// otherwise the views are left as they are.
		if (weathercondition != 100 && temp != null && highest != null
				&& lowest != null) {
			// A code without a map entry keeps the current icon, but the condition text is still
			// looked up by the same code.
			if (weatherIconMap.get(weathercondition)!=null) weatherIcon.setImageResource(weatherIconMap.get(weathercondition));
			weatherConditionText.setText(weatherConditions[weathercondition]);
		// When tempunit is 0, each stored string is parsed as Celsius and shown as rounded
		// Fahrenheit, so 21.5 becomes 9*21.5/5+32 = 70.7 and shows as 71. Any other tempunit shows
		// the stored strings unchanged.
		if (tempunit==0)
		{	final int formatedTempInt = Math
				.round(celsiusToFahrenheit(Float.parseFloat(temp)));
		final int formatedHighestInt = Math
				.round(celsiusToFahrenheit(Float.parseFloat(highest)));
		final int formatedLowestInt = Math
				.round(celsiusToFahrenheit(Float.parseFloat(lowest)));
		// Each value is followed by a degree sign.
		tempText.setText(String.valueOf(formatedTempInt)+ '\u00B0');
		highestTempText.setText(String.valueOf(formatedHighestInt)+ '\u00B0');
		lowestTempText.setText(String.valueOf(formatedLowestInt)+ '\u00B0');
		}
		else {
			tempText.setText(temp+ '\u00B0');
			highestTempText.setText(highest+ '\u00B0');
			lowestTempText.setText(lowest+ '\u00B0');
		}
		}
		
		//Weather service
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		final YahooWeather yahooWeather = YahooWeather.getInstance(5000, 5000,
				true);
		yahooWeather.setSearchMode(SEARCH_MODE.GPS);
		// The network provider is preferred and GPS is used only when the network provider is off.
		// With neither enabled, no updates are requested and locationListener keeps its previous
		// value.
		if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			locationListener = new RealTimeLocationListener(this,yahooWeather,lm,tempunit);
			// The arguments set a minimum of 600000 ms (10 minutes) and 5000 m between updates.
			lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 600000, 5000, locationListener);
		} else if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			locationListener = new RealTimeFallbackLocationListener(this,yahooWeather,lm,tempunit);
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 600000, 5000,locationListener);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// onResume asks for the weather fix again
		if (locationListener != null)
			((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cursor has stayed open for the adapter since onCreate, and this is the only place
		// where it and the helper are closed.
		contactCursor.close();
		dbHelper.close();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		MyApp.getTracker().a(com.google.analytics.tracking.android.R.b().a());
	}
}
