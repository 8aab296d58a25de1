/*
 * Click handler that opens the AllContactsTrackNow screen, using the RealTimeExpandbleListView
 * passed in as both launching Context and starter.
 */
package com.talnevia.realtimetracking;

import android.content.Intent;
import android.view.View;

final class AllContactsClickListener implements View.OnClickListener {

	private RealTimeExpandbleListView listView;

	AllContactsClickListener(RealTimeExpandbleListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onClick(View v) {

		listView.startActivity(new Intent(listView,
				AllContactsTrackNow.class));

	}
}
