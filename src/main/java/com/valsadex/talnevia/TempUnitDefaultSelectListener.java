/*
 * Used when no unit has been saved yet. A pick dismisses the dialog and stores the chosen index
 * under "tempunit", so the next opening pre-checks that index instead of index 1.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class TempUnitDefaultSelectListener implements DialogInterface.OnClickListener
{
	private TempUnitClickListener owner;
	TempUnitDefaultSelectListener(TempUnitClickListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(owner.preference.getApplicationContext());
		pref.edit().putInt("tempunit", which).commit();
	}
}
