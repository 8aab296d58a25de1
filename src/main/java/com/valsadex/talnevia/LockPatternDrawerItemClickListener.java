package com.valsadex.talnevia;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

/**
 * A sub-class of {@link AdapterView.OnItemClickListener} for
 * {@link DrawerLayout}'s items.
 * 
 * 
 */
final class LockPatternDrawerItemClickListener implements AdapterView.OnItemClickListener {

	private LockPatternPreference preference;

	/**
	 * Create new {@link LockPatternDrawerItemClickListener}.
	 * 
	 * @param lockPatternPreference
	 *            An {@link LockPatternPreference} object.
	 */
	LockPatternDrawerItemClickListener(LockPatternPreference lockPatternPreference) {

		preference = lockPatternPreference;
	}

	/**
	 * Each position maps to one screen in the drawer order: 0 map, 1 contacts, 2 settings, 3 this
	 * pattern screen, 4 Drive backup.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long l) {

		if (position == 0)
			preference.startActivity(new Intent(preference, MapActivity.class));
		else if (position == 1) {

			preference.startActivity(new Intent(preference, AllContactsDisplay.class));
		} else if (position == 2) {

			preference.startActivity(new Intent(preference, SettingPreference.class));
		} else if (position == 3) {

			// Position 3 starts LockPatternPreference again, although it is the activity already
			// shown.
			preference.startActivity(new Intent(preference, LockPatternPreference.class));
		} else if (position == 4) {

			preference.startActivity(new Intent(preference, BackupGoogleDriveActivity.class));
		}

		/** Close drawer after every item has been clicked. */
		preference.drawerLayout.closeDrawer(Gravity.START);
	}

}
