/*
 * Starts AllContactsTrackNow from the com.talnevia.realtimetracking package with an explicit
 * intent carrying no extras each time its view on BackupGoogleDriveActivity is clicked.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

import com.talnevia.realtimetracking.AllContactsTrackNow;

final class OpenTrackNowClickListener implements View.OnClickListener{
	private BackupGoogleDriveActivity activity;

	OpenTrackNowClickListener(BackupGoogleDriveActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity,AllContactsTrackNow.class);
		activity.startActivity(intent);
	}

}
