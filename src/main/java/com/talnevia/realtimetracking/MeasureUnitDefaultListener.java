/*
 * Dismisses the dialog, then commits the tapped item's index under "measureunit" in the default
 * shared preferences; it is used when no unit was stored yet and index 0 was preselected.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class MeasureUnitDefaultListener implements DialogInterface.OnClickListener {
	private MeasureUnitPreferenceListener owner;
	MeasureUnitDefaultListener(MeasureUnitPreferenceListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PreferenceManager
				.getDefaultSharedPreferences(
						owner.alert.getApplicationContext()).edit()
				.putInt("measureunit", which).commit();
	}
}
