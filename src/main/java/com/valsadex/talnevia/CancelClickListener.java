package com.valsadex.talnevia;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

/**
 * A sub-class of {@link DialogInterface.OnClickListener} for click event of
 * cancel button on Dialog.
 * 
 * 
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

	private final CheckBoxPreference checkBox;

	/**
	 * Create new {@link CancelClickListener} object.
	 * 
	 * @param startupPatternClickListener
	 *            An {@link StartupPatternClickListener} object.
	 * @param checkBoxPreference
	 *            An {@link CheckBoxPreference} object.
	 */
	CancelClickListener(StartupPatternClickListener startupPatternClickListener,
			CheckBoxPreference checkBoxPreference) {

		checkBox = checkBoxPreference;
	}

	/**
	 * Closes the dialog, unchecks the startup box and stores startup locking as off.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
		checkBox.setChecked(false);
		android.preference.PreferenceManager.getDefaultSharedPreferences(checkBox.getContext()).edit()
				.putBoolean("isstartuppatterncheckboxenable", false).commit();
	}
}
