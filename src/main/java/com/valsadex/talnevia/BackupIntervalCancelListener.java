package com.valsadex.talnevia;

import android.content.DialogInterface;

final class BackupIntervalCancelListener implements DialogInterface.OnClickListener
{
	BackupIntervalCancelListener(BackupIntervalPickerListener backupIntervalPickerListener) 
	{
	}

	@Override
	public void onClick(DialogInterface dialog, int argument1) {
		dialog.dismiss();
	}
}
