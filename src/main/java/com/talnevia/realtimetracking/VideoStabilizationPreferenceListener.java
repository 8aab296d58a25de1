/*
 * On each click, saves the video-stabilization checkbox state under "videostabilization" in
 * CameraSettings' prefs, committing synchronously; returning false lets the preference's default
 * click handling run too.
 */
package com.talnevia.realtimetracking;

import android.preference.Preference;

final class VideoStabilizationPreferenceListener implements Preference.OnPreferenceClickListener {
	private CameraSettings settings;
	VideoStabilizationPreferenceListener(CameraSettings settings) {
		this.settings = settings;
	}
	@Override
	public boolean onPreferenceClick(Preference preference) {
		boolean isChecked = settings.videoStabilizationPref.isChecked();
    	settings.prefs.edit().putBoolean("videostabilization", isChecked).commit();
		return false;
	}

}
