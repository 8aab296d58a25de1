/*
 * Sound picker choice handler for the location alert screen. It always records the picked position
 * first. For positions 0 to 9 it also stores the matching sound file name under
 * locationalertsound, copies it into the static LocationAlert.currentSound, and restarts
 * SoundService: it stops the service if it is running, then starts it. All ten branches run the
 * same steps and differ only in the file name. Any other position is saved but changes no sound
 * and leaves the service alone; the dialog is not dismissed here.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talnevia.realtimetracking.LocationAlert.SoundService;

final class SoundAlertChoiceListener implements DialogInterface.OnClickListener {

	private SoundPickerClickListener holder;

	SoundAlertChoiceListener(SoundPickerClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(holder.locationAlert
						.getApplicationContext());

		// The position is saved for every value, including ones outside 0 to 9.
		preferences.edit().putInt("usersoundalertorder", which).commit();

		// Positions count down through the numbered files: 0 picks sound8.mp3, 1 picks sound7.mp3,
		// and so on until 7 picks sound1.mp3; then 8 gives sound.mp3 and 9 gives police.mp3.
		if (which == 0) {
			String soundName = "sound8.mp3";
			// Each edit is committed on its own, so the file name is stored before the service is
			// touched.
			preferences.edit().putString("locationalertsound", soundName)
					.commit();
			// The static field is set before the restart, so it already holds the new name when
			// the service starts again.
			LocationAlert.currentSound = soundName;
			// user changed music so need to restart the service
			if (holder.locationAlert.isSoundServiceRunning()) {
				// Stopping first, when the service is running, means the start call below creates
				// a fresh service instead of only reaching the one already running.
				holder.locationAlert.stopService(new Intent(
						holder.locationAlert, SoundService.class));
			}

			// The start happens whether or not the service was running, so a pick in range always
			// leaves the service started.
			holder.locationAlert.startService(new Intent(holder.locationAlert,
					SoundService.class));

		} else if (which == 1) {
			// Position 1: same steps with sound7.mp3.
			String soundName = "sound7.mp3";
			preferences.edit().putString("locationalertsound", soundName)
					.commit();
			LocationAlert.currentSound = soundName;
			// user changed music so need to restart the service
			if (holder.locationAlert.isSoundServiceRunning()) {
				holder.locationAlert.stopService(new Intent(
						holder.locationAlert, SoundService.class));
			}

			holder.locationAlert.startService(new Intent(holder.locationAlert,
					SoundService.class));

		} else if (which == 2) {
			// Position 2: same steps with sound6.mp3.
			String soundName = "sound6.mp3";
			preferences.edit().putString("locationalertsound", soundName)
					.commit();
			LocationAlert.currentSound = soundName;
			// user changed music so need to restart the service
			if (holder.locationAlert.isSoundServiceRunning()) {
				holder.locationAlert.stopService(new Intent(
						holder.locationAlert, SoundService.class));
			}

			holder.locationAlert.startService(new Intent(holder.locationAlert,
					SoundService.class));

		} else if (which == 3) {
			// Position 3: same steps with sound5.mp3.
			String soundName = "sound5.mp3";
			preferences.edit().putString("locationalertsound", soundName)
					.commit();
			LocationAlert.currentSound = soundName;
			// user changed music so need to restart the service
			if (holder.locationAlert.isSoundServiceRunning()) {
				holder.locationAlert.stopService(new Intent(
						holder.locationAlert, SoundService.class));
			}

			holder.locationAlert.startService(new Intent(holder.locationAlert,
					SoundService.class));

		} else if (which == 4) {
			// Position 4: same steps with sound4.mp3.
			String soundName = "sound4.mp3";
			preferences.edit().putString("locationalertsound", soundName)
					.commit();
			LocationAlert.currentSound = soundName;
			// user changed music so need to restart the service
			if (holder.locationAlert.isSoundServiceRunning()) {
				holder.locationAlert.stopService(new Intent(
						holder.locationAlert, SoundService.class));
			}

			holder.locationAlert.startService(new Intent(holder.locationAlert,
					SoundService.class));

		} else if (which == 5) {
			// Position 5: same steps with sound3.mp3.
			String soundName = "sound3.mp3";
			preferences.edit().putString("locationalertsound", soundName)
					.commit();
			LocationAlert.currentSound = soundName;
			// user changed music so need to restart the service
			if (holder.locationAlert.isSoundServiceRunning()) {
				holder.locationAlert.stopService(new Intent(
						holder.locationAlert, SoundService.class));
			}

			holder.locationAlert.startService(new Intent(holder.locationAlert,
					SoundService.class));

		} else if (which == 6) {
			// Position 6: same steps with sound2.mp3.
			String soundName = "sound2.mp3";
			preferences.edit().putString("locationalertsound", soundName)
					.commit();
			LocationAlert.currentSound = soundName;
			// user changed music so need to restart the service
			if (holder.locationAlert.isSoundServiceRunning()) {
				holder.locationAlert.stopService(new Intent(
						holder.locationAlert, SoundService.class));
			}

			holder.locationAlert.startService(new Intent(holder.locationAlert,
					SoundService.class));

		} else if (which == 7) {
			// Position 7, the last numbered file: same steps with sound1.mp3.
			String soundName = "sound1.mp3";
			preferences.edit().putString("locationalertsound", soundName)
					.commit();
			LocationAlert.currentSound = soundName;
			// user changed music so need to restart the service
			if (holder.locationAlert.isSoundServiceRunning()) {
				holder.locationAlert.stopService(new Intent(
						holder.locationAlert, SoundService.class));
			}

			holder.locationAlert.startService(new Intent(holder.locationAlert,
					SoundService.class));

		} else if (which == 8) {
			// Position 8 uses the unnumbered sound.mp3, with the same save, static copy and
			// restart.
			String soundName = "sound.mp3";
			preferences.edit().putString("locationalertsound", soundName)
					.commit();
			LocationAlert.currentSound = soundName;
			// user changed music so need to restart the service
			if (holder.locationAlert.isSoundServiceRunning()) {
				holder.locationAlert.stopService(new Intent(
						holder.locationAlert, SoundService.class));
			}

			holder.locationAlert.startService(new Intent(holder.locationAlert,
					SoundService.class));

		} else if (which == 9) {
			// Position 9 is the highest handled value; anything above it falls through with only
			// the position saved.
			String soundName = "police.mp3";
			preferences.edit().putString("locationalertsound", soundName)
					.commit();
			LocationAlert.currentSound = soundName;
			// user changed music so need to restart the service
			if (holder.locationAlert.isSoundServiceRunning()) {
				holder.locationAlert.stopService(new Intent(
						holder.locationAlert, SoundService.class));
			}

			holder.locationAlert.startService(new Intent(holder.locationAlert,
					SoundService.class));

		}
	}
}
