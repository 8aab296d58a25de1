/*
 * Stores the first map type pick under "maptype" after closing the dialog, so later openings check
 * this row.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class MapTypeDefaultChoiceListener implements DialogInterface.OnClickListener{
	private MapTypeClickListener parent;
	
	MapTypeDefaultChoiceListener(MapTypeClickListener parent) {
		
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PreferenceManager.getDefaultSharedPreferences(parent.preference.getApplicationContext()).edit().putInt("maptype", which).commit();
		
	}
}
