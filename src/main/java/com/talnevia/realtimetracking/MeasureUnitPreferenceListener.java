/*
 * When its preference is clicked, opens a single-choice dialog of LocationAlert's measure units
 * with the stored "measureunit" index preselected, plus a cancel button that only dismisses.
 */
package com.talnevia.realtimetracking;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.valsadex.locationsaverfinal.R;

final class MeasureUnitPreferenceListener implements
		Preference.OnPreferenceClickListener {
	LocationAlert alert;

	MeasureUnitPreferenceListener(LocationAlert alert) {
		this.alert = alert;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		AlertDialog.Builder builder = new AlertDialog.Builder(alert);
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(alert.getApplicationContext());
		// 999 marks that no value was saved. The dialog then preselects item 0 with
		// MeasureUnitDefaultListener; otherwise it preselects the stored index with
		// MeasureUnitSelectListener. Both listeners store the tapped index.
		int checked = pref.getInt("measureunit", 999);
		if (checked != 999) {
			builder.setSingleChoiceItems(alert.measureUnits, checked, new MeasureUnitSelectListener(this));

		} else {
			builder.setSingleChoiceItems(alert.measureUnits, 0, new MeasureUnitDefaultListener(this));
		}
		builder.setTitle(alert.getResources().getString(
				R.string.measure));
		builder.setPositiveButton(alert.getString(R.string.cancel),
				new CancelDialogListener(this));
		final AlertDialog alertDialog = builder.create();
		alertDialog.show();
		alertDialog.setCanceledOnTouchOutside(false);
		return false;
	}

}
