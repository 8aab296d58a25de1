/*
 * Preference click handler that builds and shows a single-choice scene mode dialog from the
 * CameraSettings screen's sceneOptions. The dialog has a cancel button and ignores touches outside
 * it.
 */
package com.talnevia.realtimetracking;

import android.app.AlertDialog;
import android.preference.Preference;

import com.valsadex.locationsaverfinal.R;

final class SceneModePreferenceClickListener implements
		Preference.OnPreferenceClickListener {

	CameraSettings settings;

	SceneModePreferenceClickListener(CameraSettings settings) {
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		AlertDialog.Builder builder = new AlertDialog.Builder(settings);
		// 999 marks a value that was never stored. A stored index preselects that item with
		// SceneModeChoiceListener; otherwise item 0 is preselected with SceneModeIntervalListener.
		int index = settings.prefs.getInt("scenemodeinterval", 999);
		if (index != 999) {
			builder.setSingleChoiceItems(settings.sceneOptions, index,
					new SceneModeChoiceListener(this));
		} else {
			builder.setSingleChoiceItems(settings.sceneOptions, 0,
					new SceneModeIntervalListener(this));
		}

		builder.setTitle(settings.getResources().getString(R.string.scenemode));
		builder.setPositiveButton(settings.getString(R.string.cancel),
				new DismissDialogListener(this));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
		alertDialog.setCanceledOnTouchOutside(false);
		// Returning false tells the preference framework the click was not fully handled, so its
		// default handling still runs.
		return false;
	}

}
