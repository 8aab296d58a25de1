/*
 * Opens the TutorialLeftMenu activity through an explicit intent, without extras, whenever its
 * view on BackupGoogleDriveActivity is clicked.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

final class OpenTutorialClickListener implements View.OnClickListener{
	private BackupGoogleDriveActivity activity;

	OpenTutorialClickListener(BackupGoogleDriveActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity,TutorialLeftMenu.class);
		activity.startActivity(intent);
	}
}
