package com.valsadex.talnevia;

import com.valsadex.locationsaverfinal.R;

/**
 * A subclass of k that opens the backup file on Google Drive for writing.
 * 
 */
final class DriveFileCreatedCallback implements com.google.android.gms.common.api.k {

	private BackupGoogleDriveActivity activity;

	/**
	 * Create new {@link DriveFileCreatedCallback} object.
	 * 
	 * @param backupGoogleDriveActivity
	 *            An {@link BackupGoogleDriveActivity} object.
	 */
	DriveFileCreatedCallback(BackupGoogleDriveActivity backupGoogleDriveActivity) {

		activity = backupGoogleDriveActivity;
	}

	/**
	 * On failure, shows the backup error and closes progress; on success, keeps the file and
	 * requests its contents.
	 */
	@Override
	public final void a(com.google.android.gms.common.api.j result) {

		final com.google.android.gms.drive.k fileResult = (com.google.android.gms.drive.k) result;
		if (!fileResult.b().e()) {

			activity.showMessage(activity.getString(R.string.backuperror));
			activity.progressDialog.cancel();
		} else {

			// newDriveFile is set here, and DriveBackupCallback later checks it to choose how the
			// contents are committed.
			activity.newDriveFile = fileResult.a();
			// Make an asynchronous call to open the file's contents in
			// write-only mode.
			activity.newDriveFile.a(activity.driveClient,
					com.google.android.gms.drive.i.MODE_WRITE_ONLY, null).a(
					activity.metadataCallback);
		}
	}
}
