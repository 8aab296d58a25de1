package com.valsadex.talnevia;

import android.content.DialogInterface;

final class TempUnitCancelListener implements DialogInterface.OnClickListener
{
	TempUnitCancelListener(TempUnitClickListener preference) 
	{
	}

	@Override
	public void onClick(DialogInterface dialog, int argument1) {
		dialog.dismiss();
	}
}
