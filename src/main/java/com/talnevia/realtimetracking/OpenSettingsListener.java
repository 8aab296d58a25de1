/*
 * Opens the SettingPreference of this package, not the com.valsadex.talnevia one the drawer opens;
 * AllContactsTrackNow is not finished.
 */
package com.talnevia.realtimetracking;

import android.content.Intent;
import android.view.View;

final class OpenSettingsListener implements View.OnClickListener {
	private AllContactsTrackNow activity;
	
	OpenSettingsListener(AllContactsTrackNow owner) {
		activity = owner;
	}
	@Override
	final public void onClick(View v) {
		
		activity.startActivity(new Intent(activity, SettingPreference.class));
	}

}
