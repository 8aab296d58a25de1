/*
 * Validates a new minimum distance typed into an EditTextPreference. Digits-only text is saved
 * under minimumdistance and shown in the preference, and anything else only raises a short toast.
 */
package com.talnevia.realtimetracking;

import android.preference.EditTextPreference;
import android.preference.Preference;
import android.text.TextUtils;
import android.widget.Toast;

import com.valsadex.locationsaverfinal.R;

//OnPreferenceChangeListener
final class MinimumDistanceListener implements Preference.OnPreferenceChangeListener{

	private final EditTextPreference distancePreference;
	private LocationAlert locationAlert;
	
	MinimumDistanceListener(LocationAlert locationAlert, EditTextPreference distancePreference){
		this.locationAlert = locationAlert;
		this.distancePreference = distancePreference;
	}
	
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		
		String text = newValue.toString();
		// TextUtils.isDigitsOnly accepts nothing but digit characters, so "12.5" or "-3" are
		// rejected. An empty string passes and is saved.
		final boolean isNumber = TextUtils.isDigitsOnly(text);
		
		if(!isNumber) {
			Toast.makeText(locationAlert, locationAlert.getResources().getString(R.string.wrongnumber), Toast.LENGTH_SHORT).show();
		}
		else{
			locationAlert.preferences.edit().putString("minimumdistance", newValue.toString()).commit();
			distancePreference.setText(newValue.toString());
		}
		
		// Returning false stops the framework from storing the value itself; the valid case has
		// already been saved and displayed by hand above.
		return false;
	}
	
}
