package com.talnevia.realtimetracking;

import android.app.AlertDialog;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.valsadex.locationsaverfinal.R;

/**
 * Shows the GPS interval choices, preselecting the saved index, or the first one if none is saved.
 */
final class IntervalPreferenceClickListener implements Preference.OnPreferenceClickListener {

    SettingPreference preference;

    IntervalPreferenceClickListener(SettingPreference settingPreference) {
        this.preference = settingPreference;
    }

    @Override
    public boolean onPreferenceClick(Preference clickedPreference) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                preference);
        int interval = PreferenceManager.getDefaultSharedPreferences(
                preference.getApplicationContext()).getInt(
                "reatimeintervalpreference", 999);
        if (interval != 999) {
            builder.setSingleChoiceItems(preference.timeIntervalLabels, interval,
                    new IntervalChoiceListener(this));
        } else {
            builder.setSingleChoiceItems(preference.timeIntervalLabels, 0,
                    new IntervalPreferenceListener(this));
        }
        builder.setTitle(preference.getResources().getString(
                R.string.gpsinterval));
        builder.setPositiveButton(preference.getString(R.string.cancel),
                new IntervalCancelListener(this));
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        return false;
    }

}
