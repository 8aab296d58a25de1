package com.valsadex.talnevia;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Application object that sets the locale from the stored "language" preference and sets up the
 * analytics tracker at startup. It also registers a listener for preference changes. The locale is
 * applied again on every configuration change.
 */
public class MyApp extends Application {

	/**
	 * Static and set only in onCreate; getTracker returns null until then.
	 */
	private static com.google.analytics.tracking.android.ab tracker;

	public static com.google.analytics.tracking.android.ab getTracker() {
		return tracker;
	}

	private static final com.google.analytics.tracking.android.Q logLevel = com.google.analytics.tracking.android.Q.INFO;

	public static boolean debugEnabled = true;
	private Locale currentLocale = null;
	/** Kept here, because SharedPreferences holds its listeners weakly. */
	private AnalyticsPrefListener analyticsPrefListener;

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		Locale locale = null;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		Configuration config = getBaseContext().getResources()
				.getConfiguration();
		String language = prefs.getString("language", "us");
		currentLocale = new Locale(language);
		locale = currentLocale;
		Locale.setDefault(locale);
		config.locale = locale;
		currentLocale = locale;

		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
		super.onConfigurationChanged(configuration);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Locale locale = null;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		Configuration config = getBaseContext().getResources()
				.getConfiguration();
		// Same locale steps as in onConfigurationChanged; they run first so resources load in the
		// chosen language.
		String language = prefs.getString("language", "us");
		currentLocale = new Locale(language);
		locale = currentLocale;
		Locale.setDefault(locale);
		config.locale = locale;
		currentLocale = locale;

		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

		com.google.analytics.tracking.android.M googleAnalytics=com.google.analytics.tracking.android.M.a(this);
		tracker=googleAnalytics.a("UA-XXXXXXXX-X");
		com.google.analytics.tracking.android.u.a().a(30);
		googleAnalytics.a(false);
		// The stored "trackingPreference" value is passed in here, defaulting to false when it has
		// never been set.
		googleAnalytics.b(prefs.getBoolean("trackingPreference", false));
		googleAnalytics.d().a(logLevel);
		//registering pref listener
		analyticsPrefListener = new AnalyticsPrefListener(this);
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(analyticsPrefListener);
	}
	

}
