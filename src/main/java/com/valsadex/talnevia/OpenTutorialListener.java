/*
 * Click handler that starts TutorialLeftMenu from the settings activity, on top of it in the same
 * task.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

final class OpenTutorialListener implements View.OnClickListener 
{
	private SettingPreference preference;

	OpenTutorialListener(SettingPreference preference) {
		this.preference = preference;
	}

	// Open Tutorial Activity
	@Override
	public void onClick(View v) {
		preference.startActivity(new Intent(preference, TutorialLeftMenu.class));
	}
}
