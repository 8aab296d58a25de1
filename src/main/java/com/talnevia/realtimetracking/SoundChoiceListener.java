/*
 * Handles a row tap in the sound-alert dialog that SoundAlertClickListener opens when a row was
 * saved earlier and is preselected. The tapped index replaces usersoundalertorder. Indices 0 to 9
 * are mapped to a sound file, whose name is stored under locationalertsound and in
 * locationAlert.currentSound. SoundService is then stopped if running and started again, so every
 * tap previews the new choice until StopSoundCancelListener stops it when the dialog closes.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talnevia.realtimetracking.LocationAlert.SoundService;

final class SoundChoiceListener implements DialogInterface.OnClickListener {

	/**
	 * Used only to reach the owner's locationAlert field.
	 */
	private SoundAlertClickListener owner;
	SoundChoiceListener(SoundAlertClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// This is the same default preference store that SoundAlertClickListener reads the saved
		// row from.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.locationAlert.getApplicationContext());
		// Stored first, so reopening the dialog checks this row. An index above 9 is stored too,
		// though no branch below handles it.
		preferences.edit().putInt("usersoundalertorder", which).commit();

		// Rows 0 to 7 run from sound8.mp3 down to sound1.mp3, so row n selects sound(8 - n). For
		// example, which = 6 gives sound2.mp3.
		if (which == 0) {
			// Every write uses its own editor and a synchronous commit, so the new name is stored
			// before the service is restarted.
			preferences.edit().putString("locationalertsound", "sound8.mp3").commit();			
			owner.locationAlert.currentSound = "sound8.mp3";
			// Stopping a running instance first keeps the start below from just passing another
			// command to the service still playing the previous sound.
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
			// Row 8 leaves the numbered series and uses sound.mp3.
			preferences.edit().putString("locationalertsound", "sound.mp3").commit();			
			owner.locationAlert.currentSound = "sound.mp3";
			if (owner.locationAlert.isSoundServiceRunning()) {
				owner.locationAlert.stopService(new Intent(owner.locationAlert, SoundService.class));
			}
			owner.locationAlert.startService(new Intent(owner.locationAlert, SoundService.class));			
		}

		else if (which == 9) {
			// Row 9 is the final mapped row. For any other index, only usersoundalertorder
			// changes, and currentSound and the service stay as they were.
			preferences.edit().putString("locationalertsound", "police.mp3").commit();			
			owner.locationAlert.currentSound = "police.mp3";
			if (owner.locationAlert.isSoundServiceRunning()) {
				owner.locationAlert.stopService(new Intent(owner.locationAlert, SoundService.class));
			}
			owner.locationAlert.startService(new Intent(owner.locationAlert, SoundService.class));			
		}

	}   
}
