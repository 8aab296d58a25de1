/*
 * Shows a single-choice dialog of the focus options from CameraSettings when the focus mode
 * preference is clicked, and the row listeners store the choice. The index read from
 * settings.prefs under "focusmodeinterval" starts selected. The default 999 stands for nothing
 * saved; in that case row 0 starts selected and FocusModeDefaultItemListener takes the click.
 */
package com.talnevia.realtimetracking;

import android.app.AlertDialog;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import com.valsadex.locationsaverfinal.R;

final class FocusModePrefClickListener implements OnPreferenceClickListener {
	CameraSettings settings;

	FocusModePrefClickListener(CameraSettings settings) {
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(Preference arg0) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(settings);

		final int savedFocusMode = settings.prefs.getInt(
				"focusmodeinterval", 999);
		if (savedFocusMode != 999) {
			builder.setSingleChoiceItems(settings.focusOptions, savedFocusMode,
					new FocusModeItemListener(this));
		} else {
			builder.setSingleChoiceItems(settings.focusOptions, 0,
					new FocusModeDefaultItemListener(this));
		}
		builder.setTitle(settings.getResources().getString(R.string.focusmode));
		builder.setPositiveButton(settings.getString(R.string.cancel),
				new FocusModeCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		// False tells the preference framework that the click was not consumed.
		return false;
	}
}
