/*
 * Used once a map type has already been saved: it closes the dialog and commits the picked row
 * index under "maptype", which is written synchronously.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class MapTypeChoiceListener implements DialogInterface.OnClickListener{

	private MapTypeClickListener parent;
	
	MapTypeChoiceListener(MapTypeClickListener parent) {
		
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PreferenceManager.getDefaultSharedPreferences(parent.preference.getApplicationContext()).edit().putInt("maptype", which).commit();
		
	}
}
