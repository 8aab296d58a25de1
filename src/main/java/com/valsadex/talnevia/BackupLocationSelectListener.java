package com.valsadex.talnevia;

import android.content.DialogInterface;

final class BackupLocationSelectListener implements DialogInterface.OnClickListener
{// Store the selected backup option
	private final CharSequence[] locationNames;
	private BackupLocationPickerListener owner;
	BackupLocationSelectListener(BackupLocationPickerListener host, CharSequence[] locationList) 
	{
		this.owner = host;
		this.locationNames = locationList;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
		// arg1 is the tapped row's index. The cast needs every entry to be a String; any other
		// CharSequence type throws ClassCastException.
		owner.backup.backupLocation = (String) locationNames[arg1];
	}
}
