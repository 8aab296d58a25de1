/*
 * Shows a single-choice dialog of the flash options from CameraSettings when the flash mode
 * preference is clicked. The row saved under "flashmodeinterval" in settings.prefs starts
 * selected, and its rows go to FlashModeItemListener. The default 999 marks that nothing is saved
 * yet; in that case row 0 starts selected and its rows go to FlashIntervalClickListener.
 */
package com.talnevia.realtimetracking;

import android.app.AlertDialog;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import com.valsadex.locationsaverfinal.R;

final class FlashModePrefClickListener implements OnPreferenceClickListener {
	CameraSettings settings;

	FlashModePrefClickListener(CameraSettings settings) {
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(Preference arg0) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(settings);
		final int savedFlashMode = settings.prefs.getInt(
				"flashmodeinterval", 999);
		if (savedFlashMode != 999) {
			builder.setSingleChoiceItems(settings.flashOptions, savedFlashMode,
					new FlashModeItemListener(this));
		} else {
			builder.setSingleChoiceItems(settings.flashOptions, 0,
					new FlashIntervalClickListener(this));
		}
		builder.setTitle(settings.getResources().getString(R.string.flashmode));
		builder.setPositiveButton(settings.getString(R.string.cancel),
				new CancelClickListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
		// Touches outside the dialog do not close it.
		dialog.setCanceledOnTouchOutside(false);
		// Returning false reports the click as not handled, so the preference's default click
		// handling still applies.
		return false;
	}
}
