/*
 * Shows a single-choice dialog of settings.resolutionOptions when the video resolution preference
 * is clicked. The index saved under "videoresolutioninterval" starts selected, and its rows go to
 * ResolutionItemListener. When the default 999 shows that nothing is saved, row 0 starts selected
 * and its rows go to ResolutionSettingsItemListener.
 */
package com.talnevia.realtimetracking;

import android.app.AlertDialog;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import com.valsadex.locationsaverfinal.R;

final class ResolutionPrefClickListener implements OnPreferenceClickListener {
	CameraSettings settings;

	ResolutionPrefClickListener(CameraSettings settings) {
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(Preference arg0) {
		final AlertDialog.Builder builder=new AlertDialog.Builder(settings);

		final int index = settings.prefs.getInt("videoresolutioninterval", 999); 
		if(index != 999){
			builder.setSingleChoiceItems(settings.resolutionOptions, index, new ResolutionItemListener(this));
		}
		else{
			builder.setSingleChoiceItems(settings.resolutionOptions, 0, new ResolutionSettingsItemListener(this));
		}
		builder.setTitle(settings.getResources().getString(R.string.videoresolution));  
		builder.setPositiveButton(settings.getString(R.string.cancel), new ResolutionCancelListener(this));
		AlertDialog dialog=builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		// False leaves the click unconsumed for the preference framework.
		return false;

	}
}
