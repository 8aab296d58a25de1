/*
 * Click handler that opens the AppInfoTabHost screen, using the AllContactsTrackNow activity it
 * was built with as the intent's context and as the caller.
 */
package com.talnevia.realtimetracking;

import android.content.Intent;
import android.view.View;

import com.valsadex.talnevia.AppInfoTabHost;

final class AppInfoButtonClickListener implements View.OnClickListener {
	private AllContactsTrackNow activity;

	AppInfoButtonClickListener(AllContactsTrackNow activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, AppInfoTabHost.class);
		activity.startActivity(intent);
	}
}
