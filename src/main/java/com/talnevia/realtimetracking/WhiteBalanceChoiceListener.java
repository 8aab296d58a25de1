/*
 * Choice handler used when a white balance index is already stored. It closes the dialog and
 * commits the picked index under whitebalanceinterval in the default shared preferences of the
 * settings context.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class WhiteBalanceChoiceListener implements DialogInterface.OnClickListener {

	private WhiteBalancePreferenceClickListener holder;

	WhiteBalanceChoiceListener(WhiteBalancePreferenceClickListener holder) {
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
