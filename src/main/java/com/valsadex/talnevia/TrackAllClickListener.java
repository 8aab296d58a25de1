/*
 * Click listener that starts AllContactsTrackNow from MapActivity with no extras, leaving
 * MapActivity open underneath.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

import com.talnevia.realtimetracking.AllContactsTrackNow;

final class TrackAllClickListener implements View.OnClickListener {
    private MapActivity activity;
    
    TrackAllClickListener(MapActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent= new Intent(activity, AllContactsTrackNow.class);
        activity.startActivity(intent);
        
    }

}
