/*
 * Opens the RealTimeExpandbleListView screen from SettingPreference on every tap, with no extras
 * and no checks.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

import com.talnevia.realtimetracking.RealTimeExpandbleListView;

final class OpenRealTimeTrackingClickListener implements
        View.OnClickListener {
    /**
     * The screen the new intent is started from.
     */
    private SettingPreference preference;

    OpenRealTimeTrackingClickListener(final SettingPreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onClick(final View v) {
        preference.startActivity(new Intent(preference,
                RealTimeExpandbleListView.class));
    }
}
