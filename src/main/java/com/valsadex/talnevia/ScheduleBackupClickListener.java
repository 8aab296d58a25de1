/*
 * Opens the backup scheduling screen for a result, and request code 1 comes back to the activity
 * with the reply.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

final class ScheduleBackupClickListener implements View.OnClickListener{
	private BackupGoogleDriveActivity activity;
	
	ScheduleBackupClickListener(BackupGoogleDriveActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivityForResult(new Intent(activity,
				TimerScheduleBackup.class), 1);
	}

}
