/*
 * Group click handler that does nothing itself; the constructor ignores its argument.
 */
package com.talnevia.realtimetracking;

import android.view.View;
import android.widget.ExpandableListView;

final class RealTimeGroupClickListener implements ExpandableListView.OnGroupClickListener {
	
	RealTimeGroupClickListener(RealTimeExpandbleListView listView) {

	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// False lets ExpandableListView apply its default expand or collapse.
		return false;
	}
}
