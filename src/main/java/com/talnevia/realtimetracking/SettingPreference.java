/*
 * Settings screen built from the realtimesetting XML resource, with a colored action bar whose up
 * button closes it. The location alert checkbox is set from the stored locationalertcheck value,
 * which defaults to unchecked. Both the checkbox and the time interval entry get click listeners
 * that receive this activity.
 */
package com.talnevia.realtimetracking;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import com.valsadex.locationsaverfinal.R;

public class SettingPreference extends PreferenceActivity {

	/**
	 * Twelve interval labels, from 1 second to 60 minutes, kept package-visible.
	 */
	CharSequence[] timeIntervalLabels = { "1s", "2s", "5s", "10s", "15s",
			"30s", "1 minute", "3 minutes", "5 minutes", "10 minutes",
			"30 minutes", "60 minutes" };
	CheckBoxPreference locationAlertPref;
	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action bar gets a fixed background color and the small options title; up is shown
		// while the home icon is hidden.
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#009788")));
		getActionBar().setTitle(
				getResources().getString(R.string.optionsmall));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		addPreferencesFromResource(R.xml.realtimesetting);
		locationAlertPref = (CheckBoxPreference) findPreference("locationalert");
		boolean isChecked = preferences
				.getBoolean("locationalertcheck", false);
		// The checkbox is synced from the locationalertcheck key, so the screen shows that stored
		// value when it opens.
		locationAlertPref.setChecked(isChecked);

		locationAlertPref
				.setOnPreferenceClickListener(new LocationAlertPreferenceListener(
						this));

		Preference timeIntervalPref = findPreference("timeinterval");
		timeIntervalPref
				.setOnPreferenceClickListener(new IntervalPreferenceClickListener(
						this));

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Tapping up finishes the activity and reports the item as handled; every other item goes
		// to the default handling.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
