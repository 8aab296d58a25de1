/*
 * Reacts to drawer movement: the right menu sets useSearchMenu and rebuilds the options menu once
 * its offset is exactly 0, while the other drawer's offset is stored and drives the action bar
 * icon.
 */
package com.valsadex.talnevia;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.valsadex.talnevia.util.ActionBarIconDrawable;

final class MapDrawerSlideListener extends DrawerLayout.SimpleDrawerListener {
    private MapActivity activity;
    private final ActionBarIconDrawable drawerIcon;

    MapDrawerSlideListener(MapActivity activity, ActionBarIconDrawable drawerIcon) {
        this.activity = activity;
        this.drawerIcon = drawerIcon;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        if(drawerView==activity.rightMenuLayout) {
            if(slideOffset== 0.0F) {
                activity.useSearchMenu = true;
                activity.invalidateOptionsMenu();
            }
        }
        else {
            activity.drawerSlideOffset = slideOffset;
            // Flipping only near the ends keeps the state stable: at 0.5 the icon keeps its flip,
            // which changes only past 0.995 or below 0.005.
            if (slideOffset >= .995)
                drawerIcon.setFlipped(true);
            else if (slideOffset <= .005)
                drawerIcon.setFlipped(false);

            drawerIcon.setOffset(activity.drawerSlideOffset);
        }
    }

}
