package com.valsadex.talnevia;

import com.valsadex.locationsaverfinal.R;

import java.util.Iterator;

final class DriveMetadataCallback implements com.google.android.gms.common.api.k{

	private AlarmReceiver receiver;
	DriveMetadataCallback (AlarmReceiver receiver){
		this.receiver = receiver;
	}
	//Open the first backup file found for writing, or create a new one if there is none
	@Override
	public void a(com.google.android.gms.common.api.j arg0) {
		com.google.android.gms.drive.h result =(com.google.android.gms.drive.h)arg0;
		// If the query fails, the user is told through a notification and nothing is written.
		if (!result.b().e()) {
		    receiver.showNotification(receiver.context.getString(R.string.backuperror));
		    return;
		}
		
		// Only the first matching file is used. Any further matches are ignored.
		Iterator iterator = result.a().iterator();
		if (iterator.hasNext()) {
			com.google.android.gms.drive.l metadata = (com.google.android.gms.drive.l) iterator.next();
			receiver.existingDriveFile = com.google.android.gms.drive.a.d.a(receiver.apiClient, metadata.b());
			// The file is opened write-only, and the contents are then handed on to
			// contentsCallback.
			receiver.existingDriveFile.a(receiver.apiClient, com.google.android.gms.drive.i.MODE_WRITE_ONLY, null).a(receiver.contentsCallback);
		} else {
			// No match means a new backup file is created through backupFileCallback.
			com.google.android.gms.drive.a.d.a(receiver.apiClient).a(receiver.backupFileCallback);
		}
	}
}
