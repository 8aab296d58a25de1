package com.valsadex.talnevia;

import com.google.android.gms.common.api.Status;
import com.valsadex.locationsaverfinal.R;

/**
 * A sub-class class to control status of Backup action on Google Drive when
 * the contents are committed through the drive folder.
 * 
 * 
 */
final class LegacyBackupStatusCallback implements
		com.google.android.gms.common.api.k {

	private DriveBackupCallback backupCallback;

	/**
	 * Create new {@link LegacyBackupStatusCallback} object.
	 * 
	 * @param driveBackupCallback
	 *            An {@link DriveBackupCallback} object.
	 */
	LegacyBackupStatusCallback(DriveBackupCallback driveBackupCallback) {

		backupCallback = driveBackupCallback;
	}

	/**
	 * Handles the commit made through existingDriveFile; cancels progress and then shows the outcome.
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
