/*
 * Opens RealTimeExpandbleListView from the com.talnevia.realtimetracking package with an explicit
 * intent, passing no extras, whenever its view on BackupGoogleDriveActivity is clicked.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

import com.talnevia.realtimetracking.RealTimeExpandbleListView;

final class OpenRealTimeListClickListener implements View.OnClickListener{
	private BackupGoogleDriveActivity activity;

	OpenRealTimeListClickListener(BackupGoogleDriveActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity,RealTimeExpandbleListView.class);
		activity.startActivity(intent);
	}

}
