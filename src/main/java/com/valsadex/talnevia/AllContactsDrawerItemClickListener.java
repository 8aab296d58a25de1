/*
 * Routes taps on the all-contacts navigation drawer to other screens. The tapped row's position
 * picks an activity, which is started from the AllContactsDisplay given at construction, and the
 * drawer is then closed.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

final class AllContactsDrawerItemClickListener implements AdapterView.OnItemClickListener {

    private AllContactsDisplay display;

    AllContactsDrawerItemClickListener(final AllContactsDisplay display) {
        this.display = display;
    }

    /**
     * Positions 0 to 4 each start one activity in drawer order: map, all contacts, settings, lock
     * pattern, then Drive backup. Any other position starts nothing.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            Intent mapActivityIntent = new Intent(display, MapActivity.class);
            display.startActivity(mapActivityIntent);
        } else if (position == 1) {
            Intent allContactsDisplayIntent = new Intent(display, AllContactsDisplay.class);
            display.startActivity(allContactsDisplayIntent);
        } else if (position == 2) {
            Intent settingPreferenceIntent = new Intent(display, SettingPreference.class);
            display.startActivity(settingPreferenceIntent);
        } else if (position == 3) {
            Intent lockPatternPreferenceIntent = new Intent(display, LockPatternPreference.class);
            display.startActivity(lockPatternPreferenceIntent);
        } else if (position == 4) {
            Intent backupToGoogleDriveIntent = new Intent(display, BackupGoogleDriveActivity.class);
            display.startActivity(backupToGoogleDriveIntent);
        }
        // This runs for every position, including unmatched ones, so the drawer closes after any
        // tap.
        display.drawerLayout.closeDrawer(Gravity.START);
    }
}
