/*
 * When clicked, saves the location alert checkbox state under "locationalertcheck" and, if it is
 * checked, opens LocationAlert.
 */
package com.talnevia.realtimetracking;

import android.content.Intent;
import android.preference.Preference;

final class LocationAlertPreferenceListener implements Preference.OnPreferenceClickListener {

	private SettingPreference settings;

	LocationAlertPreferenceListener(SettingPreference settingPreference) {
		this.settings = settingPreference;
	}
	@Override
	public boolean onPreferenceClick(Preference clickedPreference) {
		boolean locationalert = settings.locationAlertPref
				.isChecked();
		settings.preferences
				.edit()
				.putBoolean("locationalertcheck", locationalert).commit();
		if (locationalert) {
			settings.startActivity(new Intent(settings,
					LocationAlert.class));
		}


		// Returning false leaves the click unconsumed, so the framework continues its own
		// handling.
		return false;
	}
	
}
