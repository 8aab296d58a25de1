/*
 * Starts the AppInfoTabHost activity with an explicit intent each time the attached view on
 * BackupGoogleDriveActivity is clicked.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

final class OpenAppInfoClickListener implements View.OnClickListener{
	private BackupGoogleDriveActivity activity;

	OpenAppInfoClickListener(BackupGoogleDriveActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent (activity,AppInfoTabHost.class);
		activity.startActivity(intent);
	}

}
