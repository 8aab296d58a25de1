/*
 * Dialog choice handler that closes the dialog, then stores the chosen item's index under
 * flashmodeinterval in the default shared preferences of the holder's settings context.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class FlashIntervalClickListener implements DialogInterface.OnClickListener {

	private FlashModePrefClickListener holder;

	FlashIntervalClickListener(FlashModePrefClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {

		dialog.dismiss();
		// commit writes synchronously, so the new index is stored before onClick returns.
		PreferenceManager
				.getDefaultSharedPreferences(
						holder.settings.getApplicationContext()).edit()
				.putInt("flashmodeinterval", which).commit();

	}

}
