package com.valsadex.talnevia;

import com.valsadex.locationsaverfinal.R;

/**
 * A subclass of k to callback restore action of Google Drive.
 * 
 * 
 */
final class DriveRestoreCallback implements com.google.android.gms.common.api.k {

	final BackupGoogleDriveActivity activity;

	/**
	 * Create new {@link DriveRestoreCallback} object.
	 * 
	 * @param backupGoogleDriveActivity
	 *            An {@link BackupGoogleDriveActivity} object.
	 */
	DriveRestoreCallback(BackupGoogleDriveActivity backupGoogleDriveActivity) {

		activity = backupGoogleDriveActivity;
	}

	/**
	 * On failure, closes progress and shows the restore error; otherwise runs DriveRestoreRunnable
	 * on a new thread.
	 */
	@Override
	public final void a(com.google.android.gms.common.api.j result) {

		final com.google.android.gms.drive.h queryResult = (com.google.android.gms.drive.h) result;
		if (!queryResult.b().e()) {

			activity.progressDialog.cancel();
			activity.showMessage(activity.getString(R.string.restoreerror));
		} else {

			// Perform the restore on a separate thread.
			final Thread openFileThread = new Thread(new DriveRestoreRunnable(
					this, queryResult));
			// The thread is started here and never joined.
			openFileThread.start();
		}
	}
}
