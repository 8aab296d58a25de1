/*
 * Closes the measure unit dialog and commits the picked row index under "measureunitmainsetting".
 * It stores the index, not the unit label.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class MeasureUnitChoiceListener implements DialogInterface.OnClickListener{

	private MeasureUnitClickListener parent;
	
	MeasureUnitChoiceListener(MeasureUnitClickListener parent) 
	{
	
		this.parent = parent;
	}
	
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PreferenceManager.getDefaultSharedPreferences(parent.preference.getApplicationContext()).edit().putInt("measureunitmainsetting", which).commit();
		
		
		
	}
}
