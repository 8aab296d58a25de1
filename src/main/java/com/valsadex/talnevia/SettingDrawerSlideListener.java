/*
 * Keeps the settings activity's drawerOffset and the action bar icon in step with the navigation
 * drawer as it slides.
 */
package com.valsadex.talnevia;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.valsadex.talnevia.util.ActionBarIconDrawable;

final class SettingDrawerSlideListener extends DrawerLayout.SimpleDrawerListener {
	private SettingPreference preference;
	private final ActionBarIconDrawable slideHandler;

	SettingDrawerSlideListener(SettingPreference preference, ActionBarIconDrawable actionBarSlide) {
		this.preference = preference;
		this.slideHandler=actionBarSlide;
	}

	// Update the drawer icon with the slide offset
	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		
		
		preference.drawerOffset=slideOffset;
		// The flip state only changes near the ends: at or above 0.995 it flips, and at or below
		// 0.005 it unflips. In between it keeps its last value, so 0.5 changes only the offset.
		if (slideOffset>=0.995) 
		{
			slideHandler.setFlipped(true);
		}
		else if (slideOffset<=0.005)
		{
			slideHandler.setFlipped(false);
		}
		
		slideHandler.setOffset(preference.drawerOffset);
	}
	
}
