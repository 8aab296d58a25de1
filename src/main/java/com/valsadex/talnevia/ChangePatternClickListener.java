/*
 * Decides what a click on the change-pattern preference does from the stored "patternset" value.
 * With no value it opens PatternSetter at once, and with "OK" it first asks through a dialog whose
 * Cancel and Change buttons share one PreferenceActivityHolder. Any other stored value leads to no
 * action.
 */
package com.valsadex.talnevia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.valsadex.locationsaverfinal.R;

/**
 * A sub-class of {@link Preference.OnPreferenceClickListener} to check whether
 * user have already set pattern or not.
 * 
 * 
 */
final class ChangePatternClickListener implements
		Preference.OnPreferenceClickListener {

	private LockPatternPreference preference;

	/**
	 * Create new {@link ChangePatternClickListener} object.
	 * 
	 * @param lockPatternPreference
	 *            An {@link LockPatternPreference} object.
	 */
	ChangePatternClickListener(LockPatternPreference lockPatternPreference) {

		preference = lockPatternPreference;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {

		// One holder wraps the activity and is handed to both dialog listeners, so both act on the
		// same activity.
		final PreferenceActivityHolder holder = new PreferenceActivityHolder(
				this.preference.activity);
		final SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(holder.activity);
		final String patternSet = sharedPreferences.getString(
				"patternset", null);

		if (patternSet == null)
			holder.activity.startActivity(new Intent(holder.activity,
					PatternSetter.class));

		else if (patternSet.equals("OK")) {

			final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
					holder.activity);
			alertBuilder.setMessage(holder.activity
					.getString(R.string.patternalreadyset));

			final AlertDialog alertDialog = alertBuilder.create();
			// Buttons are set on the built dialog rather than the builder: the negative one
			// dismisses through DismissDialogListener and the positive one continues through
			// PatternLockerDialogListener.
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
					holder.activity.getString(R.string.cancel),
					new DismissDialogListener(holder));
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
					holder.activity.getString(R.string.change),
					new PatternLockerDialogListener(holder));
			// Touches outside the dialog do not dismiss it.
			alertDialog.setCanceledOnTouchOutside(false);

			// Show dialog.
			alertDialog.show();

			// Looks up the message view; the result is not used.
			alertDialog.findViewById(android.R.id.message);
		}
		// Returning false leaves the click unconsumed, so the preference's own click handling
		// still runs.
		return false;
	}
}
