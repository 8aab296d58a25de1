package com.valsadex.talnevia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.valsadex.locationsaverfinal.R;

/**
 * A sub-class of {@link Preference.OnPreferenceClickListener} to check whether
 * user have already set pattern or not.
 * 
 * 
 */
final class StartupPatternClickListener implements
		Preference.OnPreferenceClickListener {

	private final CheckBoxPreference startupCheckBox;
	LockPatternPreference patternPreference;

	/**
	 * Create new {@link StartupPatternClickListener}.
	 * 
	 * @param preference
	 *            An {@link LockPatternPreference} object.
	 * @param checkBoxPreference
	 *            An {@link CheckBoxPreference} object.
	 */
	StartupPatternClickListener(LockPatternPreference preference,
			CheckBoxPreference checkBoxPreference) {

		patternPreference = preference;
		startupCheckBox = checkBoxPreference;
	}

	/**
	 * Saves the current checkbox state, then asks the user to set a pattern if startup locking is
	 * on but none is saved.
	 */
	@Override
	public final boolean onPreferenceClick(Preference preference) {

		final SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(patternPreference.activity);
		final String patternSet = sharedPreferences.getString(
				"patternset", null);
		final boolean isChecked = startupCheckBox.isChecked();

		// The state is stored before the check below; with no pattern set, Cancel, or this screen
		// reopened without one, stores it as off again.
		sharedPreferences.edit()
				.putBoolean("isstartuppatterncheckboxenable", isChecked)
				.commit();

		// A null "patternset" value means no pattern has been saved.
		if (startupCheckBox.isChecked() && patternSet == null) {

			final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
					patternPreference.activity);
			alertBuilder.setMessage(patternPreference
					.getString(R.string.setpatternfirst));

			final AlertDialog alert = alertBuilder.create();

			// Cancel unchecks the box, so startup locking is not left on without a pattern.
			alert.setButton(DialogInterface.BUTTON_NEGATIVE, patternPreference
					.getString(R.string.cancel), new CancelClickListener(this,
					startupCheckBox));
			alert.setButton(DialogInterface.BUTTON_POSITIVE, patternPreference
					.getString(R.string.set), new SetPatternClickListener(this));
			// Touching outside does not close the dialog, so the user must choose Cancel or Set.
			alert.setCanceledOnTouchOutside(false);
			alert.show();
		}
		// Returning false leaves default click handling to the preference framework.
		return false;
	}
}
