/*
 * Starts a new AllContactsTrackNow from the current one; no intent flags are set and the current
 * instance is not finished.
 */
package com.talnevia.realtimetracking;

import android.content.Intent;
import android.view.View;

final class RestartTrackingListener implements View.OnClickListener {
	private AllContactsTrackNow activity;
	
	RestartTrackingListener(AllContactsTrackNow owner) {
		activity = owner;
	}
	@Override
	final public void onClick(View v) {
		activity.startActivity(new Intent(activity, AllContactsTrackNow.class));
	}

}
