/*
 * Screen that backs up and restores a CSV file through Google Drive, schedules repeated backups,
 * and shows cached weather in its navigation drawer. With a Bundle, a(...) runs a Drive query for
 * files titled with the fixed backup name and hands the results to QueryResultCallback. With a
 * failure result, a(...) either starts a resolution with request code 100, which onActivityResult
 * answers by reconnecting, or shows an error dialog. Schedule state lives in default
 * SharedPreferences under texttodisplay, repeatcycle, interval and istogglebuttoncheck. It is read
 * in onCreate and onResume and written when request code 1 returns. onResume also fills the
 * drawer's weather views from cached prefs and registers a location listener, which onPause
 * removes.
 */
package com.valsadex.talnevia;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.common.helpers.ContactListLoader;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SortOrder;
import com.valsadex.talnevia.util.ActionBarIconDrawable;
import com.valsadex.talnevia.util.ExpandableHeightListView;
import com.valsadex.talnevia.util.MaterialRippleLayout;
import com.valsadex.locationsaverfinal.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import zh.wang.android.apis.yweathergetter4a.YahooWeather;
import zh.wang.android.apis.yweathergetter4a.YahooWeather.SEARCH_MODE;

/**
 * this class is for backup and restore the csv file
 *
 */
public class BackupGoogleDriveActivity extends Activity implements com.google.android.gms.common.api.g,
		com.google.android.gms.common.d {
	/**
	 * Condition texts indexed directly by the cached weather code, so the array must have an entry
	 * for every code that can be stored.
	 */
	String[] weatherConditions;
	/**
	 * Created in onCreate; cancelled by the failure paths here and by BackupContentsCallback.
	 */
	ProgressDialog progressDialog;
	DrawerLayout drawerLayout;
	// The Drive API client
	com.google.android.gms.common.api.e driveClient;
	// Drive resources
	com.google.android.gms.drive.i driveResource;
	com.google.android.gms.drive.i newDriveFile;
	com.google.android.gms.drive.i existingDriveFile;
	File backupFile;
	/**
	 * Read from prefs with 123 as the value used when no interval was ever saved.
	 */
	long interval;
	/**
	 * Guards against starting a second resolution while one is pending; set before startResolution
	 * and cleared by onActivityResult(100) or clearResolving.
	 */
	boolean isResolving = false;
	String repeatCycle;
	AlarmManager alarmManager;
	/**
	 * Broadcast intent for AlarmReceiver, built once in onCreate.
	 */
	PendingIntent alarmPendingIntent;
	private ToggleButton scheduleToggle;
	private Button scheduleButton;
	private boolean scheduleEnabled;
	TextView weatherText;
	/**
	 * Holds whichever listener onResume registered so onPause can unregister the same object;
	 * stays at its previous value when no provider is enabled.
	 */
	LocationListener weatherListener;
	// For the weather in navigation drawer
	private int clearIcon = R.drawable.weather_clear;
	private int coldIcon = R.drawable.weather_cold;
	private int cloudyIcon = R.drawable.weather_couldy;
	ImageView weatherIcon;
	private int hailIcon = R.drawable.weather_hail;
	private int rainIcon = R.drawable.weather_rain;
	private int snowIcon = R.drawable.weather_snow;
	private int sunIcon = R.drawable.weather_sun;
	TextView temperatureText, highestTempText, lowestTempText;
	String backupText;
	private int thunderstormIcon = R.drawable.weather_thunderstorm;
	private int windyIcon = R.drawable.weather_winddy;
	/**
	 * Raw map from weather condition code (0 to 47) to a drawable id, filled in onCreate; keys are
	 * autoboxed Integers, so lookups must use int or Integer keys.
	 */
	Map weatherIconMap = new HashMap();
    /**
     * Last slide offset of the left drawer; set by DrawerSlideListener.
     */
    float drawerSlideOffset;

    /**
     * converting the temperature from Celsius to Fahrenheit
     */
    static float toFahrenheit(float celsius) {
        float fahrenheit;
        // Standard formula in float arithmetic, e.g. 20 gives 9*20/5+32 = 68, and -40 gives -40.
        fahrenheit = ((9 * celsius) / 5) + 32;
        return fahrenheit;
    }

    /**
     * gives the weather listeners access to the Celsius to Fahrenheit conversion
     */
    static float convertToFahrenheit(BackupGoogleDriveActivity activity, float celsius) {
        // The activity argument is not used; the result is the same as toFahrenheit.
        return toFahrenheit(celsius);
    }
    
	/** after the error or something happen we use to set the process again **/
	public final void clearResolving() {
		// Called when sending the resolution intent throws, so the next failure can try resolution
		// again.
		isResolving = false;

	}

	/**
	 * callback if connection is suspened
	 */
	@Override
	public final void a(int cause) {
		// Only reports and closes the dialog; no reconnect is started from this path.
		showMessage(getString(R.string.error));
		progressDialog.cancel();

	}

	/**
	 * Created as the activity is constructed and shared with helpers through the activity
	 * reference.
	 */
	final com.google.android.gms.common.api.k contentsCallback = new BackupContentsCallback(
			this);

	/*
	 * callback if connection is connected
	 */
	@Override
	public final void a(Bundle connectionHint) {
		// The query's filter, from ContactListLoader.equalsFilter, matches the title
		// BackupContentsCallback gives new files, so only earlier backups come back.
		SortOrder sortOrder = new com.google.android.gms.drive.query.c()
				.a(com.google.android.gms.drive.query.d.a).a();

		Query query = new com.google.android.gms.drive.query.a()
				.a(
						ContactListLoader.equalsFilter(
								com.google.android.gms.drive.query.b.a,
								"talnevia_backupfile_notdelete"))
				.a(sortOrder).a();

		com.google.android.gms.drive.a.d
				.a(driveClient, query).a(
						new QueryResultCallback(this));

	}

	/*
	 * callback if connection failed
	 */
	@Override
	public final void a(com.google.android.gms.common.a result) {
		// The dialog closes and the message shows before the resolution decision, so the user sees
		// the failure even when a resolution screen follows.
		progressDialog.cancel();
		showMessage(getString(R.string.connectionfail));
		// While a resolution is pending, further failures only show the message and do not launch
		// another one.
		if (!isResolving) {
			if (result.a()) {
				isResolving = true;
				try {
					// Request code 100 routes the outcome to the first branch of onActivityResult.
					result.a(this, 100);
				} catch (IntentSender.SendIntentException e) {
					e.printStackTrace();
					clearResolving();
				}

			} else {
				// Failures without a resolution show a dialog built from result.b() instead.
				showErrorDialog(result.b());

			}
		}

	}

	/*
	 * method to show the errdialog
	 */
	void showErrorDialog(int code) {
		// The code travels in the fragment arguments under the key "error", so ErrorDialogFragment
		// can read it after being recreated.
		ErrorDialogFragment errorDialog = new ErrorDialogFragment();

		Bundle args = new Bundle();
		args.putInt("error", code);
		errorDialog.setArguments(args);

		errorDialog.show(getFragmentManager(), "errordialog");
	}

	/*
	 * method to show toast messagr
	 */
	public final void showMessage(final String message) {
		// Posting to the main looper lets Drive callbacks on other threads call this;
		// ShowMessageRunnable does the display.
		new Handler(Looper.getMainLooper()).post(new ShowMessageRunnable(this,
				message));
	}

	/**
	 * These callback objects exist once per activity and are reached by helpers through fields,
	 * e.g. BackupContentsCallback passes fileCreatedCallback on.
	 */
	final com.google.android.gms.common.api.k fileCreatedCallback = new DriveFileCreatedCallback(
			this);

	final com.google.android.gms.common.api.k metadataCallback = new DriveBackupCallback(
			this);

	final com.google.android.gms.common.api.k driveQueryCallback = new DriveRestoreCallback(
			this);

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent resultIntent) {
		if (requestCode == 100) {
			// this is the callback when the error Google Play service resolve
			// is finished
			// if the resolving was done successfully, we connect to Google Play
			// service again
			isResolving = false;
			// Reconnects only when the user accepted and both driveClient.d() and driveClient.c()
			// return false, so an accepted resolution does not call driveClient.a() twice.
			if (resultCode == RESULT_OK && !driveClient.d()
					&& !driveClient.c()) {
				driveClient.a();
			}
		}

		else if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				// Request code 1 returns the schedule description in the "result" extra, which
				// becomes the button text.
				String result = resultIntent.getStringExtra("result");
				scheduleButton.setText(result);
				// The alarm is set now, so the toggle shows it on (without re-arming it).
				scheduleToggle.setOnCheckedChangeListener(null);
				scheduleToggle.setChecked(true);
				scheduleToggle.setOnCheckedChangeListener(new ScheduleCheckedListener(this));
				// commit writes synchronously, so onResume and later reads see the toggle as on.
				PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
						.putBoolean("istogglebuttoncheck", true).commit();
			} else if (resultCode == RESULT_CANCELED) {
				// On cancel, the toggle returns to on only when a schedule was saved before,
				// meaning the flag plus both texttodisplay and repeatcycle exist; otherwise it is
				// turned off and the flag is cleared.
				SharedPreferences sharePrefs = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				boolean usePreviousSetting = sharePrefs.getBoolean(
						"istogglebuttoncheck", false);
				if (usePreviousSetting && backupText != null
						&& repeatCycle != null) {
					// Here the listener stays attached, so a change of state invokes
					// ScheduleCheckedListener, unlike the RESULT_OK branch.
					scheduleToggle.setChecked(true);
				} else {
					scheduleToggle.setChecked(false);
					sharePrefs.edit().putBoolean("istogglebuttoncheck", false)
							.commit();
				}
			}

		}

	}

    /*
     * init all the views, the listeners
     */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,     LayoutParams.FLAG_FULLSCREEN);
        
		// setup image for action bar button drawable
		ActionBarIconDrawable drawerIcon = new ActionBarIconDrawable(
				getResources(), true);
		drawerIcon
				.setColor(Color.WHITE);

		 getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,     LayoutParams.FLAG_FULLSCREEN);
		 
		getActionBar().setIcon(drawerIcon);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#009788")));
		getActionBar().setHomeButtonEnabled(true);
		setContentView(R.layout.backuprestorelayout);
		 MyApp.getTracker().a("&cd", "Backup restore");
		Resources r = getResources();

		getActionBar().setTitle(r.getString(R.string.backuprestore));
		
		// init navigation drawer
		ExpandableHeightListView listView = (ExpandableHeightListView) findViewById(R.id.left_drawer);
		listView.setExpanded(true);
		DisplayMetrics metrics = new DisplayMetrics(); // creating an instance
														// of DisplayMetrics to
														// hold the screen
														// resolution
		getWindowManager().getDefaultDisplay().getMetrics(metrics); // getting
																	// the
																	// screen
																	// resolution
																	// into the
																	// metrics
																	// object.
		
		int screenWidth = metrics.widthPixels; // getting the width of
															// the screen, and
															// storing it in
															// integer.
		ViewGroup.LayoutParams navigationDrawerParams = listView
				.getLayoutParams();
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Drawer width as a share of the screen, e.g. 1080 px portrait gives 810 px and 1920
			// px landscape gives 960 px.
			navigationDrawerParams.width = 3 * screenWidth / 4;
		} else {
			navigationDrawerParams.width = 1 * screenWidth / 2;
		}
		listView.setLayoutParams(navigationDrawerParams); // changing it to the
															// new params

		ArrayList drawerItems =com.common.helpers.ContactListLoader.loadDrawerItems(this);
		// set the adapter for the list in left drawer
		listView.setAdapter(new DrawerItemAdapter(drawerItems,
				BackupGoogleDriveActivity.this));
		MaterialRippleLayout appInfoLayout = (MaterialRippleLayout) findViewById(R.id.appinfolayout);
		appInfoLayout.setOnClickListener(new OpenAppInfoClickListener(
				this));
		MaterialRippleLayout tutorialLayout = (MaterialRippleLayout) findViewById(R.id.tutorial);
		tutorialLayout.setOnClickListener(new OpenTutorialClickListener(
				this));
		MaterialRippleLayout rateApp = (MaterialRippleLayout) findViewById(R.id.rateapplayout);
		rateApp.setOnClickListener(new RateAppClickListener(this));
		MaterialRippleLayout myTracks = (MaterialRippleLayout) findViewById(R.id.mytracklayout);
		myTracks.setOnClickListener(new OpenRealTimeListClickListener(
				this));
		MaterialRippleLayout trackNow = (MaterialRippleLayout) findViewById(R.id.tracknowlayout);
		trackNow.setOnClickListener(new OpenTrackNowClickListener(
				this));
		
		listView.setAdapter(new DrawerItemAdapter(drawerItems,
				BackupGoogleDriveActivity.this));
		listView.setOnItemClickListener(new DrawerItemClickListener(this));

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		/*
		 * listener for navigation drawer
		 */
		drawerLayout
				.setDrawerListener(new DrawerSlideListener(this,
						drawerIcon));

		// init the weather text view and images view
        weatherIcon=(ImageView)drawerLayout.findViewById(R.id.weathericon);
        temperatureText=(TextView)drawerLayout.findViewById(R.id.temp);
        highestTempText=(TextView)drawerLayout.findViewById(R.id.highesttem);
        lowestTempText=(TextView)drawerLayout.findViewById(R.id.lowesttemp);

        weatherText = (TextView) findViewById(R.id.tvthoitiet);

		weatherConditions = getResources().getStringArray(
				R.array.weatherconditions);

		// Maps condition codes to icons by range, e.g. 0-4 and 37-40 thunderstorm, 5-12 rain, 20
		// windy, 32 and 36 sun, 31, 33 and 34 clear; codes outside 0-47 get no icon.
		for (int i = 0; i < 5; i++) {
			weatherIconMap.put(i, thunderstormIcon);
		}
		for (int i = 5; i < 13; i++) {
			weatherIconMap.put(i, rainIcon);
		}
		for (int i = 13; i < 17; i++) {
			weatherIconMap.put(i, snowIcon);
		}
		weatherIconMap.put(17, hailIcon);
		weatherIconMap.put(18, hailIcon);
		for (int i = 19; i < 25; i++) {
			weatherIconMap.put(i, windyIcon);

		}
		weatherIconMap.put(25, coldIcon);

		for (int i = 26; i < 31; i++) {
			weatherIconMap.put(i, cloudyIcon);
		}
		weatherIconMap.put(31, clearIcon);
		weatherIconMap.put(32, sunIcon);
		weatherIconMap.put(33, clearIcon);
		weatherIconMap.put(34, clearIcon);
		weatherIconMap.put(35, rainIcon);
		weatherIconMap.put(36, sunIcon);

		for (int i = 37; i < 41; i++) {
			weatherIconMap.put(i, thunderstormIcon);
		}

		for (int i = 41; i < 44; i++) {
			weatherIconMap.put(i, snowIcon);
		}
		weatherIconMap.put(44, cloudyIcon);
		weatherIconMap.put(45, thunderstormIcon);
		weatherIconMap.put(46, thunderstormIcon);
		weatherIconMap.put(47, thunderstormIcon);

		// init the listener for buttons
		scheduleToggle = (ToggleButton) findViewById(R.id.backupschedule);
		scheduleButton = (Button) findViewById(R.id.schedulebackupbutton);
		progressDialog = new ProgressDialog(BackupGoogleDriveActivity.this);

		SharedPreferences sharePrefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		Intent alarmIntent = new Intent(BackupGoogleDriveActivity.this,
				AlarmReceiver.class);

		// With flags 0 and request code 0, this returns any existing PendingIntent for the same
		// AlarmReceiver intent instead of a different one.
		alarmPendingIntent = PendingIntent.getBroadcast(getBaseContext(), 0,
				alarmIntent, 0);

		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		backupText = sharePrefs.getString("texttodisplay", null);
		repeatCycle = sharePrefs.getString("repeatcycle", null);
		interval = sharePrefs.getLong("interval", 123L);
		scheduleEnabled = sharePrefs.getBoolean("istogglebuttoncheck", false);
		// The toggle is restored before its listener is attached below, so loading the saved state
		// does not trigger ScheduleCheckedListener.
		if (scheduleEnabled) {
			scheduleToggle.setChecked(true);
		} else {
			scheduleToggle.setChecked(false);
		}
		// Without a saved description, the button keeps its layout text.
		if (backupText != null) {
			scheduleButton.setText(backupText);
		}


		scheduleButton.setOnClickListener(new ScheduleBackupClickListener(this));
		scheduleToggle.setOnCheckedChangeListener(new ScheduleCheckedListener(this));

		final Button restore = (Button) findViewById(R.id.restorebutton);
		restore.setOnClickListener(new RestoreClickListener(this));
		Button backup = (Button) findViewById(R.id.backupbutton);
		backup.setOnClickListener(new BackupChoiceDialogListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// the app icon toggles the navigation drawer
		case android.R.id.home:
			if (drawerLayout.isDrawerVisible(Gravity.START)) {
				drawerLayout.closeDrawer(Gravity.START);
			} else {
				drawerLayout.openDrawer(Gravity.START);
			}

			return true;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences sharePrefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		// Re-read on every return to the foreground so the fields match prefs written while the
		// screen was paused.
		backupText = sharePrefs.getString("texttodisplay", null);
		repeatCycle = sharePrefs.getString("repeatcycle", null);
		interval = sharePrefs.getLong("interval", 123L);
		scheduleEnabled = sharePrefs.getBoolean("istogglebuttoncheck", false);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// 100 marks "no cached weather"; the drawer is filled only when the code and all three
		// temperatures are present.
		int weatherid = prefs.getInt("weathericon", 100);
		String currentTemp = prefs.getString("weathertemp", null);
		String highestTemp = prefs.getString("hightestemp", null);
		String lowestTemp = prefs.getString("lowesttemp", null);

        // Unit 0 converts the stored strings with toFahrenheit and rounds; any other value,
        // including the default 1, shows them unchanged.
        int tempunit=prefs.getInt("tempunit",1);
		if (weatherid != 100 && currentTemp != null && highestTemp != null
				&& lowestTemp != null) {

			// An unmapped code leaves the icon as it was, but the text lookup below still indexes
			// weatherConditions by the same code.
			if (weatherIconMap.get(weatherid) != null) {
				weatherIcon.setImageResource((Integer) weatherIconMap
						.get(weatherid));
			}
            weatherText.setText(weatherConditions[weatherid]);
            if(tempunit==0){
                // Example: "21.5" parses to 21.5, converts to 70.7 and rounds to 71, shown as 71°.
                float currentTempFahrenheit = toFahrenheit(Float.parseFloat(currentTemp));
                int currentTempRounded = Math.round(currentTempFahrenheit);
                float highestTempFahrenheit = toFahrenheit(Float.parseFloat(highestTemp));
                int highestTempRounded = Math.round(highestTempFahrenheit);
                float lowestTempFahrenheit = toFahrenheit(Float.parseFloat(lowestTemp));
                int lowestTempRounded = Math.round(lowestTempFahrenheit);
                temperatureText.setText(String.valueOf(currentTempRounded) + '\u00B0');
                highestTempText.setText(String.valueOf(highestTempRounded)+'\u00B0');
                lowestTempText.setText(String.valueOf(lowestTempRounded)+'\u00B0');
            }
            else{
                temperatureText.setText(String.valueOf(currentTemp) + '\u00B0');
                highestTempText.setText(String.valueOf(highestTemp) + '\u00B0');
                lowestTempText.setText(String.valueOf(lowestTemp) + '\u00B0');
            }



		}
        LocationManager lm = (LocationManager) getSystemService(
                Context.LOCATION_SERVICE);
        // library to get the weather
        YahooWeather yahooWeather = YahooWeather.getInstance(5000, 5000,
                true);
        // set the search mode is gps because we want to get the device's location
        // automatically
        yahooWeather.setSearchMode(YahooWeather.SEARCH_MODE.GPS);
        // check which provider is avaible ,first we check network location
        if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // Updates at most every 600000 ms (10 minutes) or 5000 m; the listener gets the unit
            // read in this call.
            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 600000,
                    5000, weatherListener = new NetworkLocationListener(this, yahooWeather, lm,tempunit));
        }
        // gps location is only available if we have no network location
        else if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // GPS is used only when the network provider is disabled; with neither enabled no
            // listener is registered.
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 600000, 5000,
                    weatherListener = new BackupWeatherLocationListener(this, yahooWeather, lm,tempunit));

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
	public void onStart() {
		super.onStart();

		MyApp.getTracker().a(
				com.google.analytics.tracking.android.R.b().a());

	}

	@Override
	public void onStop() {
		super.onStop();
		// driveClient may still be null when no connection was ever set up, so b() is called only
		// on an existing client.
		if (driveClient != null) {
			driveClient.b();
		}
	}

}
