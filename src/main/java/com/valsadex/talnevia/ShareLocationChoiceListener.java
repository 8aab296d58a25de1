/*
 * Commits the picked share location row index under "sharelocation" after closing the dialog. It
 * is used once a value has been saved before.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class ShareLocationChoiceListener implements DialogInterface.OnClickListener{

	private ShareLocationPreferenceClickListener parent;
	
	ShareLocationChoiceListener(ShareLocationPreferenceClickListener parent) 
	{
		this.parent = parent;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PreferenceManager.getDefaultSharedPreferences(parent.preference.getApplicationContext()).edit().putInt("sharelocation", which).commit();
		
	}


}
