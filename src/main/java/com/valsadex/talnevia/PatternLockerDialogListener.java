/*
 * Dialog button listener that dismisses the dialog, then starts PatternLocker from the preference
 * activity in the holder, stacked on top of it.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;
import android.content.Intent;

final class PatternLockerDialogListener implements DialogInterface.OnClickListener
{// Starting Lock Pattern Activity
	
	private PreferenceActivityHolder holder;
	PatternLockerDialogListener(PreferenceActivityHolder holder)
	{
		this.holder = holder;
	}
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
		holder.activity.startActivity(new Intent(holder.activity, PatternLocker.class));
	}
}
