/*
 * Runs on the thread started by RestoreDialogOwner: it stores a new chained f value as the
 * activity's driveClient, then calls a() on it unless isResolving is set.
 */
package com.valsadex.talnevia;

final class DriveRestoreConnectTask implements Runnable {
	RestoreDialogOwner owner;
	
	DriveRestoreConnectTask(RestoreDialogOwner dialogOwner) {
		owner = dialogOwner;
	}

	@Override
	public final void run() {
		// owner.owner.owner walks RestoreDialogOwner, RestoreSourceDialogListener and
		// RestoreClickListener to reach the activity.
		owner.owner.owner.activity.driveClient = new com.google.android.gms.common.api.f(owner.owner.owner.activity)
	  			.a(com.google.android.gms.drive.a.c).a(com.google.android.gms.drive.a.b)
	  			.a(new BackupConnectionCallbacks(this))
	  			.a((com.google.android.gms.common.d) owner.owner.owner.activity).a();
		if (!owner.owner.owner.activity.isResolving && owner.owner.owner.activity.driveClient != null) {
			owner.owner.owner.activity.driveClient.a();
		}
	}

}
