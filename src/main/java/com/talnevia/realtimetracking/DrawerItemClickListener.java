/*
 * Routes taps on navigation drawer rows to screens: each of the first five positions starts one
 * activity from the owning RealTimeExpandbleListView, and the drawer is closed afterwards.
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
import com.valsadex.talnevia.SettingPreference;

/** Listener for clicking on items in the navigation drawer */
final class DrawerItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Owning activity; it starts the target screens and exposes the drawerLayout that is closed
	 * after each tap.
	 */
	private RealTimeExpandbleListView listView;

	/**
	 * Instantiates a new DrawerItemClickListener.
	 *
	 * @param listView the list view
	 */
	DrawerItemClickListener(RealTimeExpandbleListView listView) {

		this.listView = listView;
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Positions 0 to 4 follow the drawer's row order, e.g. a tap on the fourth row (position
		// 3) opens LockPatternPreference; any other position starts nothing.
		if (position == 0) {
			listView.startActivity(new Intent(listView, MapActivity.class));
		} else if (position == 1) {
			listView.startActivity(new Intent(listView,
					AllContactsDisplay.class));
		} else if (position == 2) {
			listView.startActivity(new Intent(listView,
					SettingPreference.class));
		} else if (position == 3) {
			listView.startActivity(new Intent(listView,
					LockPatternPreference.class));
		} else if (position == 4) {
			listView.startActivity(new Intent(listView,
					BackupGoogleDriveActivity.class));
		}
		// Runs for every position, so the drawer closes even when the tap started no activity.
		listView.drawerLayout.closeDrawer(Gravity.START);
	}

}
