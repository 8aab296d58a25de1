/*
 * Handles the result of the contents request made for a backup upload. On failure it shows the
 * backup error and cancels the activity's progress dialog. On success it builds a change set with
 * the fixed backup title and the "text/csv" type, then sends it with the result's contents through
 * the activity's driveClient, with the activity's fileCreatedCallback receiving the outcome.
 */
package com.valsadex.talnevia;

import android.util.Log;
import android.webkit.MimeTypeMap;

import com.valsadex.locationsaverfinal.R;

/*
 * callback when we create a contents for file to upload 
 */
final class BackupContentsCallback implements
		com.google.android.gms.common.api.k {

	private BackupGoogleDriveActivity activity;

	BackupContentsCallback(BackupGoogleDriveActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void a(com.google.android.gms.common.api.j callbackResult) {
		com.google.android.gms.drive.g result = (com.google.android.gms.drive.g) callbackResult;
		// On the failing branch nothing is sent to Drive, and the early return keeps the dialog
		// from being touched twice.
		if (!result.b().e()) {
			activity.showMessage(activity.getString(R.string.backuperror));
			activity.progressDialog.cancel();
			return;
		}
		final MimeTypeMap mime = MimeTypeMap.getSingleton();
		mime.getExtensionFromMimeType("text/csv");
		// The title here must stay equal to the one the activity's query filters on, or later
		// restores will not find this file.
		com.google.android.gms.drive.o changeSet = new com.google.android.gms.drive.p()
				.b("talnevia_backupfile_notdelete").a("text/csv").a(true)
				.a();
		com.google.android.gms.drive.a.d
				.b(activity.driveClient).a(
				activity.driveClient, changeSet, result.a()).a(
				activity.fileCreatedCallback);
		Log.d("newfile", "new file created");
	}

}
