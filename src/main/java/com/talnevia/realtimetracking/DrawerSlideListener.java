package com.talnevia.realtimetracking;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.valsadex.talnevia.util.ActionBarIconDrawable;

/** Listener that updates the drawer icon while the navigation drawer slides */
final class DrawerSlideListener extends DrawerLayout.SimpleDrawerListener{

	private final ActionBarIconDrawable drawerController;
	private RealTimeExpandbleListView listView;
	
	/**
	 * Instantiates a new drawer slide listener.
	 *
	 * @param listView the list view
	 * @param drawerController the drawer controller
	 */
	DrawerSlideListener(RealTimeExpandbleListView listView,
			ActionBarIconDrawable drawerController){
		this.listView = listView;
		this.drawerController = drawerController;
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.widget.DrawerLayout.SimpleDrawerListener#onDrawerSlide(android.view.View, float)
	 */
	@Override
	public final void onDrawerSlide(View drawerView, float slideOffset) {
		// The slide offset is stored on the list view and drives the icon's progress.
		listView.drawerOffset = slideOffset;
		// The icon is flipped only near the ends of the slide (0.995 and 0.005), so it does not
		// flicker partway through.
		if(slideOffset >= 0.995){
			drawerController.setFlipped(true);
		}else if(slideOffset <= 0.005){
			drawerController.setFlipped(false);
		}
		drawerController.setOffset(listView.drawerOffset);
	}

}
