package com.talnevia.realtimetracking;

import android.content.Intent;
import android.preference.Preference;

/**
 * Saves the location-alert checkbox state, and opens LocationAlert when it is turned on.
 */
final class LocationAlertPreferenceListener implements Preference.OnPreferenceClickListener {

	private SettingPreference preference;

	LocationAlertPreferenceListener(SettingPreference settingPreference) {
		this.preference = settingPreference;
	}
	@Override
	public boolean onPreferenceClick(Preference clickedPreference) {
		boolean locationalert = preference.locationAlertPref
				.isChecked();
		preference.preferences
				.edit()
				.putBoolean("locationalertcheck", locationalert).commit();
		if (locationalert) {
			preference.startActivity(new Intent(preference,
					LocationAlert.class));
		}


		// Returning false lets the preference keep its own default click handling.
		return false;
	}
	
}
