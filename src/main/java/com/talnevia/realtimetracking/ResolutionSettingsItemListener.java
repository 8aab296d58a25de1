/*
 * Row listener for the resolution dialog used before any resolution row has been saved. It closes
 * the dialog and writes the row index and the matching resolution value to settings.prefs.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class ResolutionSettingsItemListener implements OnClickListener {
	private ResolutionPrefClickListener resolutionPref;

	ResolutionSettingsItemListener(
			ResolutionPrefClickListener prefClickListener) {
		this.resolutionPref = prefClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
			resolutionPref.settings.prefs
						.edit().putInt("videoresolutioninterval", which).commit();
		// Each key is written with its own commit, so a click makes two writes. For row 2, the
		// index 2 is stored first and then 720.
		switch (which) {
		case 0:
			resolutionPref.settings.prefs
			.edit().putInt("videoresolution", 1920).commit();
			break;
		case 1:
			resolutionPref.settings.prefs
			.edit().putInt("videoresolution", 1280).commit();
			break;
		case 2:
			resolutionPref.settings.prefs
			.edit().putInt("videoresolution", 720).commit();
			break;
		case 3:
			resolutionPref.settings.prefs
								.edit().putInt("videoresolution", 320).commit();
			break;
		}
	}
}
