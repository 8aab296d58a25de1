package com.talnevia.realtimetracking;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.valsadex.locationsaverfinal.R;

/**
 * Opens the sound picker directly. Unlike SoundAlertClickListener, it does not depend on the sound
 * checkbox.
 */
final class SoundPickerClickListener implements Preference.OnPreferenceClickListener {
	 
	 LocationAlert locationAlert;

	 SoundPickerClickListener(LocationAlert locationAlert) {
		 this.locationAlert = locationAlert;
	 }
	 
	@Override
	public boolean onPreferenceClick(Preference preference) {
		AlertDialog.Builder editSound= new AlertDialog.Builder(locationAlert);
		SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(locationAlert.getApplicationContext());
		// 999 means no saved choice. The dialog then preselects item 0 and uses
		// SoundAlertChoiceListener instead of SoundPickerChoiceListener.
		int soundPosition = preferenceManager.getInt("usersoundalertorder", 999);
		
		if (soundPosition != 999) {
			editSound.setSingleChoiceItems(locationAlert.soundNames, soundPosition, new SoundPickerChoiceListener(this));
		}
		else {
			editSound.setSingleChoiceItems(locationAlert.soundNames, 0, new SoundAlertChoiceListener(this));
		}
		
		editSound.setTitle(locationAlert.getResources().getString(R.string.soundalert));
		editSound.setPositiveButton(locationAlert.getString(R.string.cancel), new StopSoundDialogListener(this));
		editSound.setOnCancelListener(new StopSoundDialogListener(this));
		AlertDialog sound = editSound.create();
		sound.show();
		// A touch outside leaves the dialog open; the cancel button and the back key both stop the
		// preview.
		sound.setCanceledOnTouchOutside(false);

        return false;
	}
	
}
