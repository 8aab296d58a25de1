/*
 * Settings screen for the lock pattern options, shown inside a navigation drawer that also carries
 * a small weather panel. onCreate loads the preference XML and attaches click listeners to the
 * three preferences. The setContentView overloads all lead to the three-argument one, which builds
 * the action bar, the drawer and the weather-code-to-icon map. onResume fills the weather panel
 * from stored preferences and registers a location listener for fresh weather, and onPause removes
 * that listener. The view fields and weatherIconMap are filled in setContentView, so it must run
 * before onResume reads them.
 */
package com.valsadex.talnevia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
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

public class LockPatternPreference extends PreferenceActivity {

	/**
	 * Drawable ids for the weather icons; setContentView assigns them to ranges of weather codes
	 * in weatherIconMap.
	 */
	private int clearIconRes=R.drawable.weather_clear;
	private int cloudyIconRes=R.drawable.weather_couldy;
	private int coldIconRes=R.drawable.weather_cold;
	private int hailIconRes=R.drawable.weather_hail;
	private int rainIconRes=R.drawable.weather_rain;
	private int snowIconRes=R.drawable.weather_snow;
	private int sunIconRes=R.drawable.weather_sun;
	private int thunderstormIconRes=R.drawable.weather_thunderstorm;
	private int windyIconRes=R.drawable.weather_winddy;
	
	PreferenceActivity activity=this;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.lockpattern);
		ContactListLoader.setDefaultFont(this.getApplicationContext(), "SERIF", "Roboto-Light.ttf");
		CheckBoxPreference startapppref=(CheckBoxPreference) findPreference("appstartuplockpattern");
		CheckBoxPreference invisiblepref=(CheckBoxPreference) findPreference("invisiblelockpattern");
		Preference lockpatternpref=findPreference("lockpatternset");
		SharedPreferences settingsPref = PreferenceManager.getDefaultSharedPreferences(this);  
		// A null "patternset" means no pattern has been saved yet, so startup locking cannot be
		// on.
		String verifyalready = settingsPref.getString("patternset", null);
		if ( verifyalready==null ) {
			startapppref.setChecked(false);
			// commit writes synchronously, so the flag is stored before the listeners below can
			// read it.
			settingsPref.edit().putBoolean("isstartuppatterncheckboxenable", false).commit();
		}
		startapppref.setDefaultValue(false);
		startapppref.setOnPreferenceClickListener(new StartupPatternClickListener(this, startapppref));
		
		invisiblepref.setDefaultValue(false);
		invisiblepref.setOnPreferenceClickListener(new StealthModeClickListener(this, invisiblepref));
		lockpatternpref.setOnPreferenceClickListener(new ChangePatternClickListener(this));

	}

	/**
	 * Set in setContentView; onOptionsItemSelected uses it to open and close the drawer.
	 */
	DrawerLayout drawerLayout;
	
	@Override
	public void setContentView(int layoutResID) {
	    // Inflates the layout and hands it to the three-argument overload, like the View-only
	    // overload below.
	    setContentView(getLayoutInflater().inflate(layoutResID, null));
	}
	
	@Override
	public void setContentView(View view) {
	    setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	@SuppressLint("NewApi")
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
      getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
      // The same drawable is set as the action bar icon and handed to the drawer slide listener
      // below.
      ActionBarIconDrawable draw = new ActionBarIconDrawable(this.getResources(), true);
      draw.setColor(Color.WHITE);
      getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
      getActionBar().setIcon(draw);
      getActionBar().setTitle(getResources().getString(R.string.lockpattern));
      getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009788")));
      getActionBar().setHomeButtonEnabled(true);
        super.setContentView(R.layout.navigation_drawer_base_layout);
        ExpandableHeightListView listView = (ExpandableHeightListView)findViewById(R.id.left_drawer);
        listView.setExpanded(true);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        
        ViewGroup.LayoutParams layoutParam =  listView.getLayoutParams();
        // Drawer width depends on orientation: on a 1080-pixel-wide portrait screen it is 1080*3/4
        // = 810, and on a 1920-pixel-wide landscape screen it is 1920/2 = 960.
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            layoutParam.width =screenWidth*3/4;
        }
        else
        {
        	layoutParam.width =screenWidth/2;
        }
        listView.setLayoutParams(layoutParam);
        ArrayList items = ContactListLoader.loadDrawerItems(this);
        
        drawerLayout =(DrawerLayout) findViewById(R.id.drawer_layout);
        LockPatternDrawerSlideListener drawerListener = new LockPatternDrawerSlideListener(this,
            draw);
        drawerLayout.setDrawerListener(drawerListener);
        
        BaseAdapter adapter = new DrawerItemAdapter(items, this);
        listView.setAdapter(adapter);
        
        MaterialRippleLayout appinfobtn =(MaterialRippleLayout) findViewById(R.id.appinfolayout);
        appinfobtn.setOnClickListener(new AppInfoClickListener(this));
        
        MaterialRippleLayout tutorialbutton=(MaterialRippleLayout) findViewById(R.id.tutorial);
        tutorialbutton.setOnClickListener(new TutorialClickListener(this));
        
        MaterialRippleLayout appratebutton=(MaterialRippleLayout) findViewById(R.id.rateapplayout);
        appratebutton.setOnClickListener(new RateAppClickListener(this));
        
        MaterialRippleLayout realtimebutton=(MaterialRippleLayout) findViewById(R.id.mytracklayout);
        realtimebutton.setOnClickListener(new RealTimeClickListener(this));
        
        MaterialRippleLayout tracknowbutton=(MaterialRippleLayout)findViewById(R.id.tracknowlayout);
        tracknowbutton.setOnClickListener(new TrackNowClickListener(this));
        
        listView.setAdapter(new DrawerItemAdapter(items, this));
        listView.setOnItemClickListener(new LockPatternDrawerItemClickListener(this));
        
        // The weather views are looked up inside the drawer; onResume writes to them.
        weatherIcon=(ImageView) drawerLayout.findViewById(R.id.weathericon);
	    tempText=(TextView) drawerLayout.findViewById(R.id.temp);
	    highestTempText=(TextView) drawerLayout.findViewById(R.id.highesttem);
	    lowestTempText=(TextView) drawerLayout.findViewById(R.id.lowesttemp);
	    weatherDescText=(TextView)findViewById(R.id.tvthoitiet);
	    // Indexed by weather code in onResume, so it is read in the same order as the codes used
	    // for weatherIconMap.
	    weatherConditions=getResources().getStringArray(R.array.weatherconditions);
	    // Map weather condition codes to drawer icons
	    for (int i=0;i<5;i++){
	    	weatherIconMap.put(i, thunderstormIconRes);
	    }
	    for (int i=5;i<13;i++){
	    	weatherIconMap.put(i, rainIconRes);
	    }
	    for (int i=13;i<17;i++){
	    	weatherIconMap.put(i, snowIconRes);
	    }
	    weatherIconMap.put(17, hailIconRes);
	    weatherIconMap.put(18, hailIconRes);
	    for (int i=19;i<25;i++){
	    	weatherIconMap.put(i, windyIconRes);
	    }
	    weatherIconMap.put(25, coldIconRes);
	    for (int i=26;i<31;i++){
	    	weatherIconMap.put(i, cloudyIconRes);
	    }
	    weatherIconMap.put(31, clearIconRes);weatherIconMap.put(32, sunIconRes);weatherIconMap.put(33, clearIconRes);weatherIconMap.put(34, clearIconRes);
	    weatherIconMap.put(35, rainIconRes);weatherIconMap.put(36,sunIconRes );
	    for (int i=37;i<41;i++){
	    	weatherIconMap.put(i, thunderstormIconRes);
	    }
	    for (int i=41;i<44;i++){
	    	weatherIconMap.put(i, snowIconRes);
	    }
	    // Codes 0 through 47 each get an entry; for any other code the map returns null, and
	    // onResume leaves the icon unchanged.
	    weatherIconMap.put(44, cloudyIconRes);
	    weatherIconMap.put(45, thunderstormIconRes);
	    weatherIconMap.put(46, thunderstormIconRes);
	    weatherIconMap.put(47, thunderstormIconRes);
        onContentChanged(); 	  
     
    }
	
	/**
	 * Standard Celsius-to-Fahrenheit conversion, for example 25 * 9 / 5 + 32 = 77.
	 */
	static float celsiusToFahrenheit(float celsius) {
	   
	    float fahrenheit = (celsius * 9) / 5 + 32;
	    
	    return fahrenheit;

	}
	 @Override  
	  public boolean onOptionsItemSelected(MenuItem item) {

	    // The home button toggles the drawer on the start side and consumes the event; all other
	    // items go to the superclass.
	    if (item.getItemId() == android.R.id.home) {

	      if (this.drawerLayout.isDrawerVisible(Gravity.START)) {
	        this.drawerLayout.closeDrawer(Gravity.START);
	      } else {
	        this.drawerLayout.openDrawer(Gravity.START);
	      }
	      return true;
	    } else {
	      return super.onOptionsItemSelected(item);
	    }
	  }
	 
	 TextView tempText;
	TextView highestTempText;
	TextView lowestTempText;
	TextView weatherDescText;
	ImageView weatherIcon;
	
	String[] weatherConditions;
	/**
	 * Holds the listener registered in onResume so that onPause can unregister it.
	 */
	LocationListener weatherListener;
		/**
		 * Raw map from Integer weather code to Integer drawable id; the value is cast back to
		 * Integer when it is read.
		 */
		Map weatherIconMap=new HashMap();
	 float slideOffset;
	 @Override
	 protected void onResume() {
			super.onResume();
			SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
			// 100 is the "nothing stored" default; the panel is filled only when the code and all
			// three temperatures are present.
			int weatherCode=prefs.getInt("weathericon", 100);
			String weatherTemp=prefs.getString("weathertemp", null);
			String highestTemp=prefs.getString("hightestemp", null);
			String lowestTemp=prefs.getString("lowesttemp", null);
			int tempunit=prefs.getInt("tempunit", 1);
			if (weatherCode!=100 && weatherTemp!=null && highestTemp!=null && lowestTemp!=null){
				if (weatherIconMap.get(weatherCode)!=null)
					weatherIcon.setImageResource((Integer)weatherIconMap.get(weatherCode));
				weatherDescText.setText(weatherConditions[weatherCode]);
				// A tempunit of 0 converts the stored Celsius strings, for example "21.5" gives
				// 70.7 and rounds to 71. Any other value, including the default 1, shows the
				// strings as stored.
				if (tempunit==0){
					int newWeatherTemp = Math.round(celsiusToFahrenheit(Float.parseFloat(weatherTemp)));
					int newHighesttemp=Math.round(celsiusToFahrenheit(Float.parseFloat(highestTemp)));
					int newLowestemp=Math.round(celsiusToFahrenheit(Float.parseFloat(lowestTemp)));
					tempText.setText(String.valueOf(newWeatherTemp)+'\u00B0');
					highestTempText.setText(String.valueOf(newHighesttemp)+'\u00B0');
					lowestTempText.setText(String.valueOf(newLowestemp)+'\u00B0');
				}	
				
				else
				{
					tempText.setText(weatherTemp+'\u00B0');
					highestTempText.setText(highestTemp+'\u00B0');
					lowestTempText.setText(lowestTemp+'\u00B0');
				}
			
		

			}
			
			// Acquire a reference to the system Location Manager
			LocationManager locationManager = (LocationManager) this
					.getSystemService(Activity.LOCATION_SERVICE);
		
			// Define a listener that responds to location updates
			YahooWeather yahooweather = YahooWeather.getInstance(5000, 5000, true);
			yahooweather.setSearchMode(YahooWeather.SEARCH_MODE.GPS);

			// The network provider is preferred and GPS is the fallback, each limited to at most
			// one update per 600000 ms (10 minutes) and 5000 m. If neither provider is enabled,
			// nothing is registered.
			if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 600000, 5000f, weatherListener = new WeatherLocationListener(this, yahooweather, locationManager, tempunit));
				else
				if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 600000, 5000f, weatherListener = new HomeWeatherLocationListener(this, yahooweather, locationManager, tempunit));
		}

	@Override
	protected void onPause() {
		super.onPause();
		// onResume asks for the weather fix again
		if (weatherListener != null)
			((LocationManager) getSystemService(Activity.LOCATION_SERVICE)).removeUpdates(weatherListener);
	}
}
