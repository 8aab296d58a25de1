package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

/**
 * A sub-class of {@link View.OnClickListener} for listening the click event on
 * the button that opens {@link AppInfoTabHost}.
 * 
 * 
 */
final class AppInfoClickListener implements View.OnClickListener {

	private LockPatternPreference preference;

	/**
	 * Create new {@link AppInfoClickListener} object.
	 * 
	 * @param lockPatternPreference
	 *            An {@link LockPatternPreference} object.
	 */
	AppInfoClickListener(LockPatternPreference lockPatternPreference) {

		preference = lockPatternPreference;
	}

	/**
	 * Opens AppInfoTabHost from the activity held by the pattern screen.
	 */
	@Override
	public final void onClick(View v) {

		preference.startActivity(new Intent(preference.activity,
				AppInfoTabHost.class));
	}
}
