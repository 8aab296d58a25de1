/*
 * Click listener that closes the start-side navigation drawer and then opens the TutorialLeftMenu
 * screen, using MapActivity as the launch context.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

final class MapTutorialClickListener implements View.OnClickListener {
    
    private MapActivity activity;

    MapTutorialClickListener(MapActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.drawerLayout.closeDrawer(Gravity.START);
        Intent tutorialIntent = new Intent(activity, TutorialLeftMenu.class);
        activity.startActivity(tutorialIntent);
    }

}
