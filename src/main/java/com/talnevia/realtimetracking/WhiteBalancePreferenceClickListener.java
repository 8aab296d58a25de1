/*
 * Preference click handler that builds and shows a single-choice white balance dialog from the
 * CameraSettings screen's whiteBalanceOptions. The dialog has a cancel button and ignores touches
 * outside it.
 */
package com.talnevia.realtimetracking;

import android.app.AlertDialog;
import android.preference.Preference;

import com.valsadex.locationsaverfinal.R;

final class WhiteBalancePreferenceClickListener implements
		Preference.OnPreferenceClickListener {

	CameraSettings settings;

	WhiteBalancePreferenceClickListener(CameraSettings settings) {
		this.settings = settings;

	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		AlertDialog.Builder builder = new AlertDialog.Builder(settings);
		// 999 marks a value never stored. A stored index is preselected with
		// WhiteBalanceChoiceListener; otherwise item 0 is preselected with
		// WhiteBalanceDefaultChoiceListener.
		int index = settings.prefs.getInt("whitebalanceinterval", 999);
		if (index != 999) {
			builder.setSingleChoiceItems(settings.whiteBalanceOptions, index,
					new WhiteBalanceChoiceListener(this));
		} else {
			builder.setSingleChoiceItems(settings.whiteBalanceOptions, 0,
					new WhiteBalanceDefaultChoiceListener(this));
		}

		builder.setTitle(settings.getResources().getString(
				R.string.whitebalance));
		builder.setPositiveButton(settings.getString(R.string.cancel),
				new WhiteBalanceCancelListener(this));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
		alertDialog.setCanceledOnTouchOutside(false);

		// Returning false leaves the preference framework's default click handling in place.
		return false;
	}

}
