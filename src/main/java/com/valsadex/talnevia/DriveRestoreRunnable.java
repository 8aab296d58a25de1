/*
 * Runs after a Drive search for backup files. If fileList.a() yields nothing, it cancels the
 * progress dialog and reports that no restore file exists. Otherwise it opens the first file
 * read-only and hands the contents to RestoreContactsCallback.
 */
package com.valsadex.talnevia;

import java.util.Iterator;

import com.valsadex.locationsaverfinal.R;

final class DriveRestoreRunnable implements Runnable{
	/**
	 * RestoreContactsCallback reaches the activity through this field, so it is package-visible.
	 */
	DriveRestoreCallback owner;
	private final com.google.android.gms.drive.h fileList;

	DriveRestoreRunnable(DriveRestoreCallback owner, com.google.android.gms.drive.h fileList){
		this.owner = owner;
		this.fileList = fileList;
	}

	@Override
	public final void run(){
		Iterator iterator = fileList.a().iterator();
		if(!iterator.hasNext()){
			// The progress dialog is cancelled here, since no callback follows on this path to
			// cancel it.
			owner.activity.progressDialog.cancel();
			owner.activity.showMessage(owner.activity.getString(R.string.norestorefile));
		}else{
			// Only the first backup file found is restored
			com.google.android.gms.drive.l metadata = (com.google.android.gms.drive.l) iterator.next();
			owner.activity.driveResource = com.google.android.gms.drive.a.d.a(owner.activity.driveClient, metadata.b());
			owner.activity.driveResource.a(owner.activity.driveClient, com.google.android.gms.drive.i.MODE_READ_ONLY, null)
			.a(new RestoreContactsCallback(this));
		}
	}
}
