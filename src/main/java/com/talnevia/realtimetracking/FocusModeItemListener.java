/*
 * Row listener used by the focus mode dialog once a focus mode is already saved. It closes the
 * dialog and overwrites "focusmodeinterval" in the default shared preferences with the clicked
 * row's index.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class FocusModeItemListener implements OnClickListener {
	private FocusModePrefClickListener focusModePref;

	FocusModeItemListener(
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
