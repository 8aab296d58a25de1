/*
 * Click listener that closes the start-side navigation drawer first and then opens
 * RealTimeExpandbleListView, using MapActivity as the launch context, with no extras attached.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.talnevia.realtimetracking.RealTimeExpandbleListView;

final class RealTimeTrackingClickListener implements View.OnClickListener {
    
    private MapActivity activity;

    RealTimeTrackingClickListener(MapActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.drawerLayout.closeDrawer(Gravity.START);
        Intent realTimeIntent = new Intent(activity, RealTimeExpandbleListView.class);
        activity.startActivity(realTimeIntent);
    }
    
    
}
