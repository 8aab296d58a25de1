/*
 * Opens the system location-source settings screen when the dialog's positive button is clicked.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class EnableLocationClickListener implements DialogInterface.OnClickListener{
	private LocationSettingsClickListener parent;

	EnableLocationClickListener(LocationSettingsClickListener parent){
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// The activity is started from the application context, not an activity, so
		// FLAG_ACTIVITY_NEW_TASK is needed.
		Intent intent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		parent.activity.getApplicationContext().startActivity(intent);
	}

}
