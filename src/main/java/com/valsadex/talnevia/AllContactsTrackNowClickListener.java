/*
 * Opens the track-now screen when the attached view is clicked, launching it from the all-contacts
 * screen supplied at construction.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

import com.talnevia.realtimetracking.AllContactsTrackNow;

final class AllContactsTrackNowClickListener implements View.OnClickListener {

    private AllContactsDisplay display;

    AllContactsTrackNowClickListener(final AllContactsDisplay display) {
        this.display = display;
    }

    @Override
    public final void onClick(View view) {
        Intent trackNowPage = new Intent(display, AllContactsTrackNow.class);
        display.startActivity(trackNowPage);
    }
}
