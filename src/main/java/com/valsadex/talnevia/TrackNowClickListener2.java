package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

import com.talnevia.realtimetracking.AllContactsTrackNow;

/**
 * Opens the AllContactsTrackNow screen on click, launched from the contacts display.
 */
final class TrackNowClickListener2 implements View.OnClickListener {

    private AllContactsDisplay display;

    TrackNowClickListener2(final AllContactsDisplay display) {
        this.display = display;
    }

    @Override
    public final void onClick(View view) {
        Intent trackNowPage = new Intent(display, AllContactsTrackNow.class);
        display.startActivity(trackNowPage);
    }
}
