/*
 * Opens the real-time tracking list screen when the attached view is clicked, starting it from the
 * all-contacts screen passed in at construction.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

import com.talnevia.realtimetracking.RealTimeExpandbleListView;

final class AllContactsRealTimeClickListener implements View.OnClickListener {

    private AllContactsDisplay display;

    AllContactsRealTimeClickListener(final AllContactsDisplay display) {
        this.display = display;
    }

    @Override
    public final void onClick(View view) {
        Intent realTimeIntent = new Intent(display, RealTimeExpandbleListView.class);
        display.startActivity(realTimeIntent);
    }
}
