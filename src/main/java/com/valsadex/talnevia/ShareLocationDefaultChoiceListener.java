/*
 * Handles the first share location pick, made while row 1 is preselected. It closes the dialog and
 * commits the row index under "sharelocation", so later openings check that row.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class ShareLocationDefaultChoiceListener implements DialogInterface.OnClickListener{
	private ShareLocationPreferenceClickListener parent;
	
	ShareLocationDefaultChoiceListener(ShareLocationPreferenceClickListener parent) {
		
		this.parent = parent;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PreferenceManager.getDefaultSharedPreferences(parent.preference.getApplicationContext()).edit().putInt("sharelocation", which).commit();	
	}
}
