/*
 * Row listener for the resolution dialog once a resolution row has been saved. It closes the
 * dialog and stores both the row index and a matching resolution value in the default shared
 * preferences.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class ResolutionItemListener implements OnClickListener {
	private ResolutionPrefClickListener resolutionPref;

	ResolutionItemListener(ResolutionPrefClickListener prefClickListener) {
		this.resolutionPref = prefClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(resolutionPref.settings
				.getApplicationContext());
		prefs.edit().putInt("videoresolutioninterval", which).commit();
		// Rows 0 to 3 map to 1920, 1280, 720 and 320. Any other index saves only
		// "videoresolutioninterval" and leaves "videoresolution" as it was.
		switch (which) {
		case 0:
			prefs.edit().putInt("videoresolution", 1920).commit();
			break;
		case 1:
			prefs.edit().putInt("videoresolution", 1280).commit();
			break;
		case 2:
			prefs.edit().putInt("videoresolution", 720).commit();
			break;
		case 3:
			prefs.edit().putInt("videoresolution", 320).commit();
			break;
		}

	}
}
