/*
 * On click, copies the face-recognition checkbox state from CameraSettings into its prefs under
 * "facerecognition", committing synchronously; returning false leaves the click to the
 * preference's default handling.
 */
package com.talnevia.realtimetracking;

import android.preference.Preference;

final class FaceRecognitionPreferenceListener implements Preference.OnPreferenceClickListener {
	private CameraSettings settings;
	FaceRecognitionPreferenceListener(CameraSettings settings) {
		this.settings = settings;
	}
	@Override
	public boolean onPreferenceClick(Preference preference) {		
    	boolean isChecked = settings.faceRecognitionPref.isChecked();
    	settings.prefs.edit().putBoolean("facerecognition", isChecked).commit();
		return false;
	}

}
