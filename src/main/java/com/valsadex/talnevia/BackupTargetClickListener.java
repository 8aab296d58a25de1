/*
 * Handles the pick from the backup-target dialog: it closes the dialog, shows the activity's
 * progress dialog with the connecting message, then starts the matching backup task on a new
 * thread so the UI thread is not blocked.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;

import com.valsadex.locationsaverfinal.R;

final class BackupTargetClickListener implements DialogInterface.OnClickListener {

	BackupChoiceDialogListener dialogListener;

	BackupTargetClickListener(BackupChoiceDialogListener dialoglistener) {
		dialogListener = dialoglistener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Index 0 is Google Drive; any other index runs the device-storage backup.
		if (which == 0) {
			dialogListener.activity.progressDialog.setMessage(dialogListener.activity
					.getString(R.string.connecting));
			dialogListener.activity.progressDialog.show();
			new Thread(new DriveBackupTask(this)).start();
		} else {
			dialogListener.activity.progressDialog.setMessage(dialogListener.activity
					.getString(R.string.connecting));
			dialogListener.activity.progressDialog.show();
			new Thread(new LocalBackupTask(this)).start();
		}
	}
}
