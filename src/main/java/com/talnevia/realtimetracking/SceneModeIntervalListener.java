/*
 * Dismisses the dialog, then commits the tapped item's index under "scenemodeinterval" in the
 * default shared preferences of owner.settings' application context.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class SceneModeIntervalListener implements
		DialogInterface.OnClickListener {
	private SceneModePreferenceClickListener owner;
	SceneModeIntervalListener(SceneModePreferenceClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PreferenceManager.getDefaultSharedPreferences(owner.settings.getApplicationContext()).edit().putInt("scenemodeinterval", which).commit();
	}
}
