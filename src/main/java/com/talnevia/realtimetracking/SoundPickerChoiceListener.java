/*
 * Handles a row tap in the dialog that SoundPickerClickListener opens when a saved row is
 * preselected. The tapped index is written to usersoundalertorder. Indices 0 to 9 are then mapped
 * to a sound file, whose name goes to locationalertsound and to locationAlert.currentSound.
 * SoundService is stopped if it is running and started again, so each tap previews the newly
 * chosen sound.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talnevia.realtimetracking.LocationAlert.SoundService;

final class SoundPickerChoiceListener implements DialogInterface.OnClickListener {

	/**
	 * Kept only to reach the picker's locationAlert field.
	 */
	private SoundPickerClickListener owner;
	SoundPickerChoiceListener(SoundPickerClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// This is the default preference store of the application context, which
		// SoundPickerClickListener reads the preselected row from.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.locationAlert.getApplicationContext());
		// The index is written before the mapping, so the picker reopens with this row checked.
		// Indices above 9 are written too, though no branch below takes them.
		preferences.edit().putInt("usersoundalertorder", which).commit();

		// Rows 0 to 7 map to sound8.mp3 through sound1.mp3, so row n plays sound(8 - n). For
		// example, which = 1 gives sound7.mp3.
		if (which == 0) {
			// Each write commits synchronously on its own editor, so the name is stored before the
			// service restarts.
			preferences.edit().putString("locationalertsound", "sound8.mp3").commit();			
			owner.locationAlert.currentSound = "sound8.mp3";
			// A running instance is stopped first, so the following start does not merely reach
			// the service still playing the earlier choice.
			if (owner.locationAlert.isSoundServiceRunning()) {
				owner.locationAlert.stopService(new Intent(owner.locationAlert, SoundService.class));
			}
			owner.locationAlert.startService(new Intent(owner.locationAlert, SoundService.class));			
		}

		else if (which == 1) {
			preferences.edit().putString("locationalertsound", "sound7.mp3").commit();			
			owner.locationAlert.currentSound = "sound7.mp3";
			if (owner.locationAlert.isSoundServiceRunning()) {
				owner.locationAlert.stopService(new Intent(owner.locationAlert, SoundService.class));
			}
			owner.locationAlert.startService(new Intent(owner.locationAlert, SoundService.class));			
		}

		else if (which == 2) {
			preferences.edit().putString("locationalertsound", "sound6.mp3").commit();			
			owner.locationAlert.currentSound = "sound6.mp3";
			if (owner.locationAlert.isSoundServiceRunning()) {
				owner.locationAlert.stopService(new Intent(owner.locationAlert, SoundService.class));
			}
			owner.locationAlert.startService(new Intent(owner.locationAlert, SoundService.class));			
		}

		else if (which == 3) {
			preferences.edit().putString("locationalertsound", "sound5.mp3").commit();			
			owner.locationAlert.currentSound = "sound5.mp3";
			if (owner.locationAlert.isSoundServiceRunning()) {
				owner.locationAlert.stopService(new Intent(owner.locationAlert, SoundService.class));
			}
			owner.locationAlert.startService(new Intent(owner.locationAlert, SoundService.class));			
		}

		else if (which == 4) {
			preferences.edit().putString("locationalertsound", "sound4.mp3").commit();			
			owner.locationAlert.currentSound = "sound4.mp3";
			if (owner.locationAlert.isSoundServiceRunning()) {
				owner.locationAlert.stopService(new Intent(owner.locationAlert, SoundService.class));
			}
			owner.locationAlert.startService(new Intent(owner.locationAlert, SoundService.class));			
		}

		else if (which == 5) {
			preferences.edit().putString("locationalertsound", "sound3.mp3").commit();			
			owner.locationAlert.currentSound = "sound3.mp3";
			if (owner.locationAlert.isSoundServiceRunning()) {
				owner.locationAlert.stopService(new Intent(owner.locationAlert, SoundService.class));
			}
			owner.locationAlert.startService(new Intent(owner.locationAlert, SoundService.class));			
		}

		else if (which == 6) {
			preferences.edit().putString("locationalertsound", "sound2.mp3").commit();			
			owner.locationAlert.currentSound = "sound2.mp3";
			if (owner.locationAlert.isSoundServiceRunning()) {
				owner.locationAlert.stopService(new Intent(owner.locationAlert, SoundService.class));
			}
			owner.locationAlert.startService(new Intent(owner.locationAlert, SoundService.class));			
		}
		else if (which == 7) {
			preferences.edit().putString("locationalertsound", "sound1.mp3").commit();			
			owner.locationAlert.currentSound = "sound1.mp3";
			if (owner.locationAlert.isSoundServiceRunning()) {
				owner.locationAlert.stopService(new Intent(owner.locationAlert, SoundService.class));
			}
			owner.locationAlert.startService(new Intent(owner.locationAlert, SoundService.class));			
		}

		else if (which == 8) {
			// Row 8 steps out of the numbered series with sound.mp3.
			preferences.edit().putString("locationalertsound", "sound.mp3").commit();			
			owner.locationAlert.currentSound = "sound.mp3";
			if (owner.locationAlert.isSoundServiceRunning()) {
				owner.locationAlert.stopService(new Intent(owner.locationAlert, SoundService.class));
			}
			owner.locationAlert.startService(new Intent(owner.locationAlert, SoundService.class));			
		}

		else if (which == 9) {
			// Row 9 is the last mapped row. Any other index updates only usersoundalertorder,
			// leaving currentSound and the service unchanged.
			preferences.edit().putString("locationalertsound", "police.mp3").commit();			
			owner.locationAlert.currentSound = "police.mp3";
			if (owner.locationAlert.isSoundServiceRunning()) {
				owner.locationAlert.stopService(new Intent(owner.locationAlert, SoundService.class));
			}
			owner.locationAlert.startService(new Intent(owner.locationAlert, SoundService.class));			
		}

	}
}
