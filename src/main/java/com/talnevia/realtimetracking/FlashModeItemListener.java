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
	public final void onClick(DialogInterface di, int i) {
		di.dismiss();
		SharedPreferences sprefs2 =

		PreferenceManager.getDefaultSharedPreferences(
				flashModePref.settings.getApplicationContext());
		// Stores only the chosen index; the flash mode is read from "flashmodeinterval" elsewhere.
		sprefs2.edit().putInt("flashmodeinterval", i).commit();
	}
}
