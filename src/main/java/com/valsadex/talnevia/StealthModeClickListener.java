package com.valsadex.talnevia;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.haibison.android.lockpattern.util.Settings;

/**
 * A sub-class of {@link Preference.OnPreferenceClickListener} to
 * enable/disable pattern stealth mode.
 * 
 * 
 */
final class StealthModeClickListener implements
		Preference.OnPreferenceClickListener {

	private final CheckBoxPreference checkBox;
	private LockPatternPreference preference;

	/**
	 * Create new {@link StealthModeClickListener} object.
	 * 
	 * @param lockPatternPreference
	 *            An {@link LockPatternPreference} object.
	 * @param checkBoxPreference
	 *            An {@link CheckBoxPreference} object.
	 */
	StealthModeClickListener(LockPatternPreference lockPatternPreference,
			CheckBoxPreference checkBoxPreference) {

		preference = lockPatternPreference;
		checkBox = checkBoxPreference;
	}

	/**
	 * Copies the checkbox state into the lock pattern library's stealth mode setting.
	 */
	@Override
	public final boolean onPreferenceClick(Preference preference) {

		if (checkBox.isChecked())
			Settings.Display.setStealthMode(
					this.preference.activity, true);
		else
			Settings.Display.setStealthMode(
					this.preference.activity, false);

		// False lets the preference framework finish its default click handling.
		return false;
	}
}
