/*
 * When the interval preference is clicked, opens a single-choice dialog of
 * settings.timeIntervalLabels. It preselects the position saved earlier and adds a cancel button
 * handled by IntervalCancelListener.
 */
package com.talnevia.realtimetracking;

import android.app.AlertDialog;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.valsadex.locationsaverfinal.R;

final class IntervalPreferenceClickListener implements Preference.OnPreferenceClickListener {

    SettingPreference settings;

    IntervalPreferenceClickListener(SettingPreference settingPreference) {
        this.settings = settingPreference;
    }

    @Override
    public boolean onPreferenceClick(Preference clickedPreference) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                settings);
        // 999 is the fallback when no position has been saved yet. In that case the first item is
        // preselected and IntervalPreferenceListener handles the pick instead of
        // IntervalChoiceListener.
        int interval = PreferenceManager.getDefaultSharedPreferences(
                settings.getApplicationContext()).getInt(
                "reatimeintervalpreference", 999);
        if (interval != 999) {
            builder.setSingleChoiceItems(settings.timeIntervalLabels, interval,
                    new IntervalChoiceListener(this));
        } else {
            builder.setSingleChoiceItems(settings.timeIntervalLabels, 0,
                    new IntervalPreferenceListener(this));
        }
        builder.setTitle(settings.getResources().getString(
                R.string.gpsinterval));
        builder.setPositiveButton(settings.getString(R.string.cancel),
                new IntervalCancelListener(this));
        final AlertDialog dialog = builder.create();
        dialog.show();
        // This is set after show(), and from then on a touch outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);

        // Returning false tells the preference framework that this listener did not consume the
        // click.
        return false;
    }

}
