/*
 * Copies the auto high quality checkbox state into settings.prefs under "autohighqualitycheck"
 * each time that preference is clicked.
 */
package com.talnevia.realtimetracking;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

final class HighQualityClickListener implements OnPreferenceClickListener {
	private CameraSettings settings;
	HighQualityClickListener(CameraSettings settings) {
		this.settings = settings;

	}

	@Override
	public final boolean onPreferenceClick(Preference arg0) {

		// The checkbox is read at click time, so the stored flag matches what the checkbox holds
		// at that moment.
		final boolean autohighquality = settings.autoHighQualityPref.isChecked();
		settings.prefs.edit()
		.putBoolean("autohighqualitycheck", autohighquality).commit();
		return false;
	}
}
