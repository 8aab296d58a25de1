/*
 * Opens the sound choice dialog whenever its preference is tapped, with no checkbox state
 * involved. A row saved under usersoundalertorder is preselected and handled by
 * SoundPickerChoiceListener. With no saved row, row 0 is preselected and SoundAlertChoiceListener
 * handles taps. The cancel button and the back key go to StopSoundDialogListener.
 */
package com.talnevia.realtimetracking;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.valsadex.locationsaverfinal.R;

final class SoundPickerClickListener implements Preference.OnPreferenceClickListener {
	 
	 LocationAlert locationAlert;

	 SoundPickerClickListener(LocationAlert locationAlert) {
		 this.locationAlert = locationAlert;
	 }
	 
	@Override
	public boolean onPreferenceClick(Preference preference) {
		AlertDialog.Builder builder= new AlertDialog.Builder(locationAlert);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(locationAlert.getApplicationContext());
		// The value 999 means nothing has been saved. Any other stored index, even one above 9,
		// becomes the checked row.
		int soundPosition = preferences.getInt("usersoundalertorder", 999);
		
		if (soundPosition != 999) {
			builder.setSingleChoiceItems(locationAlert.soundNames, soundPosition, new SoundPickerChoiceListener(this));
		}
		else {
			builder.setSingleChoiceItems(locationAlert.soundNames, 0, new SoundAlertChoiceListener(this));
		}
		
		builder.setTitle(locationAlert.getResources().getString(R.string.soundalert));
		builder.setPositiveButton(locationAlert.getString(R.string.cancel), new StopSoundDialogListener(this));
		builder.setOnCancelListener(new StopSoundDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
		// A touch outside leaves the dialog open; the cancel button and the back key both stop the
		// preview.
		dialog.setCanceledOnTouchOutside(false);

        // Returning false lets the preference's normal click handling go on.
        return false;
	}
	
}
