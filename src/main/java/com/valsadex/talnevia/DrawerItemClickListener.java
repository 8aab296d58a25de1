package com.valsadex.talnevia;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

/**
 * Maps navigation drawer rows to screens, in order 0 to 4; any other position only closes the
 * drawer.
 */
final class DrawerItemClickListener implements AdapterView.OnItemClickListener{
	/**Activity varaible to reference to the Activity which implements the listener*/
	private BackupGoogleDriveActivity activity;
	
	/**Constructor to initial reference to the activity which implements the listener*/
	DrawerItemClickListener(BackupGoogleDriveActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// These positions must match the order of the drawer's item list. Changing that order
		// sends taps to the wrong screen.
		if(position == 0){
			//navigate to map activity
			activity.startActivity(new Intent(activity, MapActivity.class));
		}else if(position == 1){
			//navigate to the list of all contacts
			activity.startActivity(new Intent(activity, AllContactsDisplay.class));
		}else if(position == 2){
			//navigate to setting activity
			activity.startActivity(new Intent(activity, SettingPreference.class));
		}else if(position == 3){
			activity.startActivity(new Intent(activity, LockPatternPreference.class));
		}else if(position == 4){
			activity.startActivity(new Intent(activity, BackupGoogleDriveActivity.class));
		}
		//close the navigation drawer
		activity.drawerLayout.closeDrawer(Gravity.START);
	}

}
