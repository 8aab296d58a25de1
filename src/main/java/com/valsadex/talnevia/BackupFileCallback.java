package com.valsadex.talnevia;

import android.webkit.MimeTypeMap;

import com.valsadex.locationsaverfinal.R;

/*
 * this class handles the callback for backup file when it has created the google drive content
 */
final class BackupFileCallback implements com.google.android.gms.common.api.k {

	private AlarmReceiver receiver;

	BackupFileCallback(AlarmReceiver receiver) {
		this.receiver = receiver;
	}

	/**
	 * If the contents request fails, only a notification is shown. Otherwise the contents become a
	 * text/csv file titled talnevia_backupfile_notdelete, and creation continues in
	 * metadataCallback.
	 */
	@Override
	public final void a(com.google.android.gms.common.api.j contentsResult) {
		com.google.android.gms.drive.g result = (com.google.android.gms.drive.g) contentsResult;
		if (!result.b().e())
			receiver
					.showNotification(receiver.context
							.getString(R.string.backuperror));
		else {
			// if successfully create google drive content, we create the file
			// with metadata
			MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
			String mimeType = mimeTypeMap.getExtensionFromMimeType("text/csv");
			com.google.android.gms.drive.o changeSet = new com.google.android.gms.drive.p()
					.b("talnevia_backupfile_notdelete").a("text/csv")
					.a(true).a();
			// create contesnt into a file on Google drive
			com.google.android.gms.drive.a.d
					.b(receiver.apiClient)
					.a(receiver.apiClient, changeSet, result.a())
					.a(receiver.metadataCallback);
		}
	}
}
