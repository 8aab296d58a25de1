/*
 * Handles a choice in the interval dialog. It dismisses the dialog, then stores both the chosen
 * position and a matching interval value in default shared preferences. The preferences are
 * reached through the owner's settings context.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class IntervalPreferenceListener implements DialogInterface.OnClickListener {
	private IntervalPreferenceClickListener owner;
	
	IntervalPreferenceListener(IntervalPreferenceClickListener owner) {
		this.owner = owner;
	}
	@Override
	final public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(owner.settings.getApplicationContext());
		// The raw position is stored as well as the mapped value, so a valid choice updates both
		// keys.
		prefs.edit().putInt("reatimeintervalpreference", which).commit();
		// Positions 0 to 11 map to 1, 2, 5, 10, 15, 30, 60, 180, 300, 600, 1800 and 3600 in order;
		// for example, position 7 stores 180. Any other position still stores the position but
		// leaves reatimeinterval unchanged.
		if(which == 0) {
			prefs.edit().putInt("reatimeinterval", 1).commit();
		}else if(which == 1) {
			prefs.edit().putInt("reatimeinterval", 2).commit();
		}else if(which == 2) {
			prefs.edit().putInt("reatimeinterval", 5).commit();
		}else if(which == 3) {
			prefs.edit().putInt("reatimeinterval", 10).commit();
		}else if(which == 4) {
			prefs.edit().putInt("reatimeinterval", 15).commit();
		}else if(which == 5) {
			prefs.edit().putInt("reatimeinterval", 30).commit();
		}else if(which == 6) {
			prefs.edit().putInt("reatimeinterval", 60).commit();
		}else if(which == 7) {
			prefs.edit().putInt("reatimeinterval", 180).commit();
		}else if(which == 8) {
			prefs.edit().putInt("reatimeinterval", 300).commit();
		}else if(which == 9) {
			prefs.edit().putInt("reatimeinterval", 600).commit();
		}else if(which == 10) {
			prefs.edit().putInt("reatimeinterval", 1800).commit();
		}else if(which == 11) {
			prefs.edit().putInt("reatimeinterval", 3600).commit();
		}
	}
	
}
