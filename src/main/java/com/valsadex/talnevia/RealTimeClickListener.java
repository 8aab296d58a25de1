package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

import com.talnevia.realtimetracking.RealTimeExpandbleListView;

/**
 * A sub-class of {@link View.OnClickListener} for listening the click event on
 * the button that opens {@link RealTimeExpandbleListView}.
 * 
 * 
 */
final class RealTimeClickListener implements View.OnClickListener {

	private LockPatternPreference preference;

	/**
	 * Create new {@link RealTimeClickListener} object.
	 * 
	 * @param lockPatternPreference
	 *            An {@link LockPatternPreference} object.
	 */
	RealTimeClickListener(LockPatternPreference lockPatternPreference) {

		preference = lockPatternPreference;
	}

	/**
	 * Opens RealTimeExpandbleListView, using the activity held by the pattern screen as the Intent
	 * context.
	 */
	@Override
	public final void onClick(View v) {

		preference.startActivity(new Intent(preference.activity,
				RealTimeExpandbleListView.class));

	}
}
