/*
 * Handles the first measure unit pick: it dismisses the dialog and commits the row index under
 * "measureunitmainsetting". After that, the click listener uses its saved branch.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class MeasureUnitDefaultChoiceListener implements DialogInterface.OnClickListener{
	private MeasureUnitClickListener parent;
	
	MeasureUnitDefaultChoiceListener(MeasureUnitClickListener parent) {
		
		this.parent = parent;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PreferenceManager.getDefaultSharedPreferences(parent.preference.getApplicationContext()).edit().putInt("measureunitmainsetting", which).commit();
		
	}
}
