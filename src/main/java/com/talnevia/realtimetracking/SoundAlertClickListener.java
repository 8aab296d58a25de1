/*
 * Handles taps on the sound-alert checkbox preference. It saves whether sound is on under
 * soundalert and, unless suppressDialog is set, opens a single-choice dialog of
 * locationAlert.soundNames. A saved usersoundalertorder row is preselected and routed to
 * SoundChoiceListener; otherwise row 0 is preselected and routed to DefaultSoundChoiceListener.
 * The button and the back key both go to StopSoundCancelListener.
 */
package com.talnevia.realtimetracking;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.valsadex.locationsaverfinal.R;

final class SoundAlertClickListener implements Preference.OnPreferenceClickListener {

	LocationAlert locationAlert;
	/**
	 * When true, a click only stores the checkbox state and never opens the dialog.
	 */
	private final boolean suppressDialog;
	
	SoundAlertClickListener(LocationAlert locationAlert, boolean suppressDialog){
		this.locationAlert = locationAlert;
    	this.suppressDialog = suppressDialog;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
    	// The checkbox has already toggled when this listener runs, so this is the new state.
    	boolean soundOn = locationAlert.soundCheckBox.isChecked();
		locationAlert.preferences.edit().putBoolean("soundalert", soundOn).commit();
    		
    	// Unchecking the box opens no dialog; it only stores false.
    	if (soundOn && !suppressDialog) {
    		
    		AlertDialog.Builder builder= new AlertDialog.Builder(locationAlert);
    		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(locationAlert.getApplicationContext());
    		// The value 999 means no row has been saved yet.
    		int soundPosition = preferences.getInt("usersoundalertorder", 999);
        	
        	if (soundPosition != 999) {
        		builder.setSingleChoiceItems(locationAlert.soundNames, soundPosition, new SoundChoiceListener(this));
        	}
        	else {
        		builder.setSingleChoiceItems(locationAlert.soundNames, 0, new DefaultSoundChoiceListener(this));
        	}

        	builder.setTitle(locationAlert.getResources().getString(R.string.soundalert));
            builder.setPositiveButton(locationAlert.getString(R.string.cancel), new StopSoundCancelListener(this));
            builder.setOnCancelListener(new StopSoundCancelListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
            // A touch outside leaves the dialog open; its button and the back key both stop the
            // preview sound.
            dialog.setCanceledOnTouchOutside(false);
    	}
		// Returning false lets the preference's normal click handling go on.
		return false;
	}
	
}
