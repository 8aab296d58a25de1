/*
 * Used once a unit is saved. It dismisses the dialog and commits the picked index under
 * "tempunit"; for example, picking the first unit stores 0.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class TempUnitSelectListener implements DialogInterface.OnClickListener
{
	private TempUnitClickListener owner;
	TempUnitSelectListener(TempUnitClickListener owner) 
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface arg0, int which) 
	{
		arg0.dismiss();
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(owner.preference.getApplicationContext());
		pref.edit().putInt("tempunit", which).commit();
	}
}
