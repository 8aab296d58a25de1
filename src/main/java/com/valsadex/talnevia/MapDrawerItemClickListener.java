/*
 * Maps navigation drawer rows to screens: positions 0 to 4 open MapActivity, AllContactsDisplay,
 * SettingPreference, LockPatternPreference and BackupGoogleDriveActivity, in that order.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

final class MapDrawerItemClickListener implements AdapterView.OnItemClickListener {
    private MapActivity activity;
    
    MapDrawerItemClickListener(MapActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The order of rows in the drawer list must match these indices; a position above 4 opens
        // nothing.
        if(position==0) {
            Intent intent = new Intent(activity, MapActivity.class);
            activity.startActivity(intent);
        }
        else if(position == 1) {
            Intent intent = new Intent(activity, AllContactsDisplay.class);
            activity.startActivity(intent);
        }
        
        else if(position==2) {
            Intent intent = new Intent(activity, SettingPreference.class);
            activity.startActivity(intent);
        }
        else if(position == 3) {
            Intent intent = new Intent(activity, LockPatternPreference.class);
            activity.startActivity(intent);
            
        }
        else if(position==4) {
            Intent intent = new Intent(activity, BackupGoogleDriveActivity.class);
            activity.startActivity(intent);
        }
        // The drawer closes after every tap, including taps on rows that open no screen.
        activity.drawerLayout.closeDrawer(Gravity.START);
        
        }
    }
