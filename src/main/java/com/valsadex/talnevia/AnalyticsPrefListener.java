/*
 * Listens for changes to shared preferences and acts only when the key "trackingPreference"
 * changes. It then passes that key's boolean value, which defaults to false, to b on the object
 * that M.a returns for the application context.
 */
package com.valsadex.talnevia;

import android.content.SharedPreferences;

import com.google.analytics.tracking.android.M;

final class AnalyticsPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener
{// Analytics update based on change of Settings Preferences
	private MyApp myApp;
	AnalyticsPrefListener(MyApp app)
	{
		myApp = app;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		if (key.equals("trackingPreference")) {
			M googleAnalytics = M.a(myApp.getApplicationContext());
			googleAnalytics.b(prefs.getBoolean(key, false));
		}
	}
}
