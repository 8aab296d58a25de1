package com.valsadex.talnevia;

import android.content.DialogInterface;

final class BackupIntervalSelectListener implements DialogInterface.OnClickListener
{// Store the selected backup option
	private final CharSequence[] intervalNames;
	private BackupIntervalPickerListener owner;
	BackupIntervalSelectListener(BackupIntervalPickerListener host, CharSequence[] intervalList) 
	{
		this.owner = host;
		this.intervalNames = intervalList;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
		owner.backup.backupLocation = (String) intervalNames[arg1];
	}
}
