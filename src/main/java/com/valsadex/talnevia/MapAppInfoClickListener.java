/*
 * Click listener that closes the start-side navigation drawer and then opens the AppInfoTabHost
 * screen, using MapActivity as the launch context.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

final class MapAppInfoClickListener implements View.OnClickListener {
    
    private MapActivity activity;

    MapAppInfoClickListener(MapActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.drawerLayout.closeDrawer(Gravity.START);
        Intent infoIntent = new Intent(activity, AppInfoTabHost.class);
        activity.startActivity(infoIntent);
    }
}
