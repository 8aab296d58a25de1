package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

/**
 * A sub-class of {@link View.OnClickListener} for listening the click event on
 * the button that opens {@link TutorialLeftMenu}.
 * 
 * 
 */
final class TutorialClickListener implements View.OnClickListener {

	private LockPatternPreference preference;

	/**
	 * Create new {@link TutorialClickListener} object.
	 * 
	 * @param lockPatternPreference
	 *            An {@link LockPatternPreference} object.
	 */
	TutorialClickListener(LockPatternPreference lockPatternPreference) {

		preference = lockPatternPreference;
	}

	/**
	 * Opens TutorialLeftMenu, using the activity held by the pattern screen as the Intent context.
	 */
	@Override
	public final void onClick(View v) {

		preference.startActivity(new Intent(preference.activity,
				TutorialLeftMenu.class));
	}
}
