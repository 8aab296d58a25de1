/*
 * Dialog button listener that only dismisses the dialog. Its constructor argument is ignored.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;

final class TempUnitCancelListener implements DialogInterface.OnClickListener
{
	TempUnitCancelListener(TempUnitClickListener owner) 
	{
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
