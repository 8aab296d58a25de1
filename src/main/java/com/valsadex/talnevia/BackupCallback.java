/*
 * Handles the Drive file result for AlarmReceiver. If result.b().e() is false, it shows the backup
 * error notification and stops. Otherwise it stores the file in receiver.newDriveFile and opens it
 * write-only, passing the next result to receiver.contentsCallback.
 */
package com.valsadex.talnevia;

import com.valsadex.locationsaverfinal.R;

final class BackupCallback implements com.google.android.gms.common.api.k {
	private AlarmReceiver receiver;

	BackupCallback(AlarmReceiver receiver){
		this.receiver = receiver;
	}

	@Override
	public final void a(com.google.android.gms.common.api.j fileResult) {
		com.google.android.gms.drive.k result = (com.google.android.gms.drive.k)fileResult;
		if (!result.b().e()) {
			receiver.showNotification(receiver.context.getString(R.string.backuperror));
			return;
		}

		receiver.newDriveFile = result.a();
		receiver.newDriveFile.a(receiver.apiClient, com.google.android.gms.drive.i.MODE_WRITE_ONLY, null)
		.a(receiver.contentsCallback);
	}
}
