/*
 * Keeps the drawer icon in step with the drawer as it slides. Each slide event stores the offset
 * on the activity and then passes it to the icon.
 */
package com.valsadex.talnevia;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.valsadex.talnevia.util.ActionBarIconDrawable;

final class DrawerSlideListener extends DrawerLayout.SimpleDrawerListener{
	private final ActionBarIconDrawable drawerIcon;
	
	private BackupGoogleDriveActivity activity;
	
	DrawerSlideListener(BackupGoogleDriveActivity activity, ActionBarIconDrawable drawerIcon ) {
		this.activity = activity;
		this.drawerIcon = drawerIcon;
	}
	@Override
	public final void onDrawerSlide(View drawerView, float slideOffset) {
		activity.drawerSlideOffset = slideOffset;
		// The flip changes only near the ends, at 0.995 or above and at 0.005 or below, so in
		// between the icon keeps its last flipped state.
		if(slideOffset >= 0.995){
			drawerIcon.setFlipped(true);
		}else if(slideOffset <= 0.005){
			drawerIcon.setFlipped(false);
		}
		drawerIcon.setOffset(activity.drawerSlideOffset);
	}
}
