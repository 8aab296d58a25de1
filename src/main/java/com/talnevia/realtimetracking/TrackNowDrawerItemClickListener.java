/*
 * Navigation drawer handler for AllContactsTrackNow. Positions 0 to 4 open MapActivity,
 * AllContactsDisplay, com.valsadex.talnevia's SettingPreference, LockPatternPreference and
 * BackupGoogleDriveActivity, in that order.
 */
package com.talnevia.realtimetracking;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.valsadex.talnevia.AllContactsDisplay;
import com.valsadex.talnevia.BackupGoogleDriveActivity;
import com.valsadex.talnevia.LockPatternPreference;
import com.valsadex.talnevia.MapActivity;

final class TrackNowDrawerItemClickListener implements AdapterView.OnItemClickListener {
	private AllContactsTrackNow activity;
	
	TrackNowDrawerItemClickListener(AllContactsTrackNow context) {
		activity = context;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, 
			int position, long id) {
		// These positions must follow the drawer list's item order; a position above 4 starts
		// nothing.
		if(position == 0) {
			
			activity.startActivity(new Intent(activity, MapActivity.class));
				
		}else if(position == 1) {
				
			activity.startActivity(new Intent(activity, AllContactsDisplay.class));
				
		}else if(position == 2) {
				
			activity.startActivity(new Intent(activity, com.valsadex.talnevia.SettingPreference.class));
				
		}else if(position == 3) {
				
			activity.startActivity(new Intent(activity, LockPatternPreference.class));
				
		}else if(position == 4) {
				
			activity.startActivity(new Intent(activity, BackupGoogleDriveActivity.class));
				
		}
			
		// The drawer closes after every click, including clicks that start nothing.
		activity.drawerLayout.closeDrawer(Gravity.START);
	}

}
