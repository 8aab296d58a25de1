/*
 * Opens a screen from the SettingPreference drawer according to the tapped row's position: 0 the
 * map, 1 all contacts, 2 settings, 3 lock pattern, 4 Drive backup. Any other position opens
 * nothing, but the drawer is still closed after every tap.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

final class SettingDrawerItemClickListener implements
AdapterView.OnItemClickListener {
    private SettingPreference preference;

    SettingDrawerItemClickListener(final SettingPreference preference) {
 this.preference = preference;
 }

    @Override
    public final void onItemClick(final AdapterView<?> parent,
 final View view,
 final int position, final long id) {
 // The branches follow row order, so reordering the drawer rows means reordering these positions.
 if (position == 0) {
            preference.startActivity(new Intent(preference,
 MapActivity.class));
 } else if (position == 1) {
            preference
 .startActivity(new Intent(preference,
 AllContactsDisplay.class));
 } else if (position == 2) {
            preference.startActivity(new Intent(preference,
 SettingPreference.class));
 } else if (position == 3) {
            preference.startActivity(new Intent(preference,
 LockPatternPreference.class));
 } else if (position == 4) {
            preference.startActivity(new Intent(preference,
 BackupGoogleDriveActivity.class));
 }
 preference.drawerLayout.closeDrawer(Gravity.START);
 }
}
