/*
 * Click listener for LockPatternPreference that builds an AllContactsTrackNow intent with the
 * preference's activity field as context and launches it through the preference itself.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

import com.talnevia.realtimetracking.AllContactsTrackNow;

final class TrackNowClickListener implements View.OnClickListener {
    private LockPatternPreference preference;
    
    TrackNowClickListener(LockPatternPreference preference) {
        this.preference = preference;
    }

    public void onClick(View v) {
        Intent intent= new Intent(preference.activity, AllContactsTrackNow.class);
        preference.startActivity(intent);     
    }

}
