/*
 * Handles a row tap in the sound-alert dialog that SoundAlertClickListener opens when no row has
 * been saved yet. The tapped index is saved under usersoundalertorder. Indices 0 to 9 are then
 * mapped to a sound file, whose name is saved under locationalertsound and copied into
 * locationAlert.currentSound. SoundService is stopped if it is running and then started again, so
 * each tap previews the chosen sound until StopSoundCancelListener stops it when the dialog
 * closes.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talnevia.realtimetracking.LocationAlert.SoundService;

/**
 * Holds the SoundAlertClickListener only to reach its locationAlert field.
 */
final class DefaultSoundChoiceListener implements DialogInterface.OnClickListener {
	
	private SoundAlertClickListener owner;
	DefaultSoundChoiceListener(SoundAlertClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// These are the default shared preferences of the application context, the same store
		// SoundAlertClickListener reads usersoundalertorder from.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.locationAlert.getApplicationContext());
		// The index is saved before it is mapped, so the next dialog opens with this row checked.
		// An index above 9 is saved as well, although no branch below matches it.
		preferences.edit().putInt("usersoundalertorder", which).commit();
		// Rows 0 to 7 map to sound8.mp3 down to sound1.mp3, so row n plays sound(8 - n). For
		// example, which = 3 gives sound5.mp3.
		if (which == 0) {
			// Each preference write is committed synchronously with its own editor, so the name is
			// stored before the service restarts.
			preferences.edit().putString("locationalertsound", "sound8.mp3").commit();			
			owner.locationAlert.currentSound = "sound8.mp3";
			// A running instance is stopped first, so the start below does not merely hand a new
			// command to the service already playing the previous choice.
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
			// Row 8 breaks the numbering and uses the unnumbered sound.mp3.
			preferences.edit().putString("locationalertsound", "sound.mp3").commit();			
			owner.locationAlert.currentSound = "sound.mp3";
			if (owner.locationAlert.isSoundServiceRunning()) {
				owner.locationAlert.stopService(new Intent(owner.locationAlert, SoundService.class));
			}
			owner.locationAlert.startService(new Intent(owner.locationAlert, SoundService.class));			
		}

		else if (which == 9) {
			// Row 9 is the last mapped row. Any other index changes only usersoundalertorder and
			// leaves currentSound and the service as they were.
			preferences.edit().putString("locationalertsound", "police.mp3").commit();			
			owner.locationAlert.currentSound = "police.mp3";
			if (owner.locationAlert.isSoundServiceRunning()) {
				owner.locationAlert.stopService(new Intent(owner.locationAlert, SoundService.class));
			}
			owner.locationAlert.startService(new Intent(owner.locationAlert, SoundService.class));			
		}
	}   

}
