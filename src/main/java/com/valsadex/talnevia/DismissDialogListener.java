/*
 * Dialog button listener that only dismisses the dialog. The holder passed to the constructor is
 * ignored.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener
{// Dismiss Button click listener
	DismissDialogListener(PreferenceActivityHolder holder)
	{
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
