/*
 * Copies the vibration checkbox's state into the phonevibration preference each time that checkbox
 * preference is clicked.
 */
package com.talnevia.realtimetracking;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

//Click listener for the vibration checkbox preference
final class VibrationToggleListener implements Preference.OnPreferenceClickListener{

	private final CheckBoxPreference vibrationCheckBox;
	private LocationAlert locationAlert;

	VibrationToggleListener(LocationAlert locationAlert, CheckBoxPreference checkBox) {
		this.locationAlert = locationAlert;
		vibrationCheckBox = checkBox;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The checkbox has already toggled when this runs, so isChecked gives the new value.
		boolean shouldVibrate = vibrationCheckBox.isChecked();
		locationAlert.preferences.edit().putBoolean("phonevibration", shouldVibrate).commit();
		// Returning false leaves the default click handling in place.
		return false;
	}
}
