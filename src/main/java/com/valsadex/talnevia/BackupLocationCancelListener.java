/*
 * Dialog button listener that only dismisses the dialog. The picker listener passed to the
 * constructor is not kept.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;

final class BackupLocationCancelListener implements DialogInterface.OnClickListener
{
	BackupLocationCancelListener(BackupLocationPickerListener backupLocationPickerListener) 
	{
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
