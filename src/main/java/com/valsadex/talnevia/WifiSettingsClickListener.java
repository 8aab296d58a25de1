/*
 * Opens the system Wi-Fi settings from MapActivity and dismisses the dialog this listener was
 * given.
 */
package com.valsadex.talnevia;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class WifiSettingsClickListener implements View.OnClickListener {
    private MapActivity activity;
    private final Dialog dialog;

    WifiSettingsClickListener(final MapActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        // Dismissed after the settings screen is started, so the dialog is gone when the user
        // comes back.
        dialog.dismiss();
    }
}
