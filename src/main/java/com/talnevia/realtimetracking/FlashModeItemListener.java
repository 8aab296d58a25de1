/*
 * Closes the flash mode dialog when a row is clicked and saves that row's index as an int under
 * "flashmodeinterval" in the app's default shared preferences.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class FlashModeItemListener implements OnClickListener {
	private FlashModePrefClickListener flashModePref;

	FlashModeItemListener(FlashModePrefClickListener prefClickListener) {
		this.flashModePref = prefClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SharedPreferences prefs =

		PreferenceManager.getDefaultSharedPreferences(
				flashModePref.settings.getApplicationContext());
		// The stored value is the zero-based row position, for example 2 for the third option, and
		// commit() writes it before onClick returns.
		prefs.edit().putInt("flashmodeinterval", which).commit();
	}
}
