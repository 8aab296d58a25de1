/*
 * Choice handler used when no white balance index was stored yet. It closes the dialog and commits
 * the picked index under whitebalanceinterval, the same key and steps as in the stored-value case.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class WhiteBalanceDefaultChoiceListener implements
		DialogInterface.OnClickListener {

	private WhiteBalancePreferenceClickListener holder;

	WhiteBalanceDefaultChoiceListener(
			WhiteBalancePreferenceClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
		PreferenceManager
				.getDefaultSharedPreferences(
						holder.settings.getApplicationContext()).edit()
				.putInt("whitebalanceinterval", which).commit();

	}

}
