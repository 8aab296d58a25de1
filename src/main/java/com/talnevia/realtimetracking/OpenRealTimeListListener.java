/*
 * Click handler on AllContactsTrackNow that opens RealTimeExpandbleListView with no extras; the
 * track screen is not finished.
 */
package com.talnevia.realtimetracking;

import android.content.Intent;
import android.view.View;

final class OpenRealTimeListListener implements View.OnClickListener {
	private AllContactsTrackNow activity;
	
	OpenRealTimeListListener(AllContactsTrackNow owner) {
		activity = owner;
	}
	@Override
	final public void onClick(View v) {
		
		activity.startActivity(new Intent(activity, RealTimeExpandbleListView.class));
	}

}
