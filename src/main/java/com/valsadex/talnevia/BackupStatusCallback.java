package com.valsadex.talnevia;

import com.google.android.gms.common.api.Status;
import com.valsadex.locationsaverfinal.R;

/**
 * A sub-class class to control status of Backup action on Google Drive.
 * 
 * 
 */
final class BackupStatusCallback implements com.google.android.gms.common.api.k {

	private DriveBackupCallback backupCallback;

	/**
	 * Create new {@link BackupStatusCallback} object.
	 * 
	 * @param statusCallback
	 *            An {@link DriveBackupCallback} object.
	 */
	BackupStatusCallback(DriveBackupCallback statusCallback) {

		backupCallback = statusCallback;
	}

	/**
	 * Always cancels progress, then reports success or failure of the commit.
	 */
	@Override
	public final void a(com.google.android.gms.common.api.j result) {

		final Status status = (Status) result;
		backupCallback.activity.progressDialog.cancel();

		if (status.e())
			backupCallback.activity.showMessage(backupCallback.activity
					.getString(R.string.backupok));
		else
			backupCallback.activity.showMessage(backupCallback.activity
					.getString(R.string.backuperror));
	}

}
