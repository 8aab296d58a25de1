/*
 * Click handler that starts AppInfoTabHost from the settings activity, stacked on top of it with
 * no extra flags.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

final class OpenAppInfoListener implements View.OnClickListener {// Open App Info
	private SettingPreference preference;

	OpenAppInfoListener(SettingPreference preference) {
		this.preference = preference;
	}

	public void onClick(View arg0) {
		preference.startActivity(new Intent(preference, AppInfoTabHost.class));
	}

}
