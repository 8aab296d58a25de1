/*
 * Keeps the action bar icon in step with the drawer: each slide event stores the offset on the
 * activity and passes it to the icon drawable.
 */
package com.talnevia.realtimetracking;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.valsadex.talnevia.util.ActionBarIconDrawable;

final class TrackNowDrawerSlideListener extends DrawerLayout.SimpleDrawerListener {
	private AllContactsTrackNow activity;
	private final ActionBarIconDrawable drawerController;
	
	TrackNowDrawerSlideListener(AllContactsTrackNow activity, ActionBarIconDrawable leftMenuControllableIcon) {
		this.activity = activity;
		drawerController = leftMenuControllableIcon;
	}
	
	@Override
	public final void onDrawerSlide(View drawerView, float slideOffset) {
		activity.drawerOffset = slideOffset;
		
		// The flip changes only near the ends, at 0.995 and above or at 0.005 and below; an offset
		// of 0.5 keeps the last state.
		if (slideOffset >= 0.995) {
			drawerController.setFlipped(true);
		} else if (slideOffset <= 0.005) {
			drawerController.setFlipped(false);
		}

		drawerController.setOffset(activity.drawerOffset);
	}

}
