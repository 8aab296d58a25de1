/*
 * Row listener used by the focus mode dialog when no focus mode has been saved yet. It closes the
 * dialog and stores the clicked row's index under "focusmodeinterval" in the default shared
 * preferences.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class FocusModeDefaultItemListener implements OnClickListener {
	private FocusModePrefClickListener focusModePref;

	FocusModeDefaultItemListener(
			FocusModePrefClickListener prefClickListener) {
		this.focusModePref = prefClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(focusModePref.settings
				.getApplicationContext());
		prefs.edit().putInt("focusmodeinterval", which).commit();

	}
}
