package com.valsadex.talnevia;

import com.google.android.gms.drive.Contents;
import com.valsadex.locationsaverfinal.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A sub-class of k to callback backup action of Google Drive.
 * 
 */
final class DriveBackupCallback implements com.google.android.gms.common.api.k {

	final BackupGoogleDriveActivity activity;

	/**
	 * Create new {@link DriveBackupCallback} object.
	 * 
	 * @param backupGoogleDriveActivity
	 *            An {@link BackupGoogleDriveActivity} object.
	 */
	DriveBackupCallback(BackupGoogleDriveActivity backupGoogleDriveActivity) {

		activity = backupGoogleDriveActivity;
	}

	/**
	 * Copies the local talnevia.csv into the Drive contents, then commits through newDriveFile
	 * or existingDriveFile.
	 */
	@Override
	public final void a(com.google.android.gms.common.api.j result) {

		final com.google.android.gms.drive.g contentsResult = (com.google.android.gms.drive.g) result;
		if (!contentsResult.b().e()) {

			activity.showMessage(activity.getString(R.string.backuperror));
			activity.progressDialog.cancel();
		} else {

			FileInputStream fileInputStream = null;
			try {

				fileInputStream = activity.openFileInput("talnevia.csv");

			} catch (final FileNotFoundException e) {

				e.printStackTrace();

				activity.showMessage(activity.getString(R.string.backuperror));
				activity.progressDialog.cancel();
				return;
			}

			final BufferedInputStream bufferedInputStream = new BufferedInputStream(
					fileInputStream);
			// Copies in 8192-byte chunks; read returns -1 at end of stream, which ends the loop.
			final byte[] data = new byte[8192];
			final Contents contents = contentsResult.a();
			final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
					contents.b());
			int numberOfByteRead = 0;

			try {

				while ((numberOfByteRead = bufferedInputStream.read(data)) > 0) {

					bufferedOutputStream.write(data, 0, numberOfByteRead);

					bufferedOutputStream.flush();
				}

			} catch (final IOException e) {

				// A copy error is only logged, and the partial contents are still committed below.
				e.printStackTrace();
			}

			try {
				bufferedInputStream.close();
			} catch (final IOException e) {

				e.printStackTrace();
			}

			// Commits only when exactly one of newDriveFile and existingDriveFile is set; if both or
			// neither are set, nothing is committed.
			if (activity.newDriveFile != null && activity.existingDriveFile == null)
				activity.newDriveFile.a(
						activity.driveClient, contents).a(
						new BackupStatusCallback(this));
			else if (activity.newDriveFile == null && activity.existingDriveFile != null)
				activity.existingDriveFile.a(
						activity.driveClient, contents).a(
						new LegacyBackupStatusCallback(this));
		}
	}
}
