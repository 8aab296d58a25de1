/*
 * Handles a tap in the restore-source list. Item 0, Google Drive, shows the progress dialog and
 * starts DriveRestoreConnectTask on a new thread; any other item opens a file chooser that reports
 * to RestoreFileSelectedListener.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;

import com.valsadex.locationsaverfinal.R;

import ar.com.daidalos.afiledialog.FileChooserDialog;

final class RestoreDialogOwner implements android.content.DialogInterface.OnClickListener {

	RestoreSourceDialogListener owner;
	
	RestoreDialogOwner(RestoreSourceDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Indices follow the items array built in RestoreSourceDialogListener, so index 1 is the
		// storage entry.
		if (which == 0) {
			owner.owner.activity.progressDialog.setMessage(owner.owner.activity
					.getString(R.string.restoreprogress));
			owner.owner.activity.progressDialog.show();
			Thread thread = new Thread(new DriveRestoreConnectTask(this));
			thread.start();
		} else {
			FileChooserDialog fileDialog = new FileChooserDialog(owner.owner.activity);
	    	fileDialog.show();
	    	fileDialog.setShowConfirmation(true, false);
	    	fileDialog.addListener(new RestoreFileSelectedListener(this));
		}
	}

}
