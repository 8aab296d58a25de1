/*
 * Dismisses the dialog, then commits the tapped item's index under "measureunit" in the default
 * shared preferences of owner.alert's application context; it is used when an index was already
 * stored.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class MeasureUnitSelectListener implements DialogInterface.OnClickListener {
	private MeasureUnitPreferenceListener owner;
	MeasureUnitSelectListener(MeasureUnitPreferenceListener owner) {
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
