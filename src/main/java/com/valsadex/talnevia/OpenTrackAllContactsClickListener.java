/*
 * Opens the AllContactsTrackNow screen from SettingPreference on every tap, passing no extras and
 * making no checks.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

import com.talnevia.realtimetracking.AllContactsTrackNow;

final class OpenTrackAllContactsClickListener implements
View.OnClickListener {
    /**
     * Used both as the intent's context and to start it.
     */
    private SettingPreference preference;

    OpenTrackAllContactsClickListener(final SettingPreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onClick(final View v) {
        preference.startActivity(new Intent(preference,
                AllContactsTrackNow.class));
    }
}
