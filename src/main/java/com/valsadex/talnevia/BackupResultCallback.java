/*
 * Receives a result object and reports it to the user as a notification, through the receiver held
 * by the owning contents callback.
 */
package com.valsadex.talnevia;

import com.google.android.gms.common.api.Status;
import com.valsadex.locationsaverfinal.R;

final class BackupResultCallback implements com.google.android.gms.common.api.k{

	private BackupDriveContentsCallback owner;
	
	BackupResultCallback(BackupDriveContentsCallback owner){
		this.owner = owner;
	}
	//Notify the user whether the backup succeeded
	@Override
	public void a(com.google.android.gms.common.api.j arg0) {
		// The result is cast to Status. When e() returns true the backupok string is shown, and
		// otherwise the backuperror string.
		if(((Status) arg0).e()){
			owner.receiver.showNotification(owner.receiver.context.getString(R.string.backupok));
		}
		else{
			owner.receiver.showNotification(owner.receiver.context.getString(R.string.backuperror));
		}
		
	}

}
