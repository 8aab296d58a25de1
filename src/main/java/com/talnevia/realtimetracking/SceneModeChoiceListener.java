/*
 * Dialog choice handler that closes the dialog and commits the picked index as scenemodeinterval
 * in the default shared preferences of the holder's CameraSettings context.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class SceneModeChoiceListener implements DialogInterface.OnClickListener {

	private SceneModePreferenceClickListener holder;

	SceneModeChoiceListener(SceneModePreferenceClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
		PreferenceManager
				.getDefaultSharedPreferences(
						holder.settings.getApplicationContext()).edit()
				.putInt("scenemodeinterval", which).commit();
	}

}
