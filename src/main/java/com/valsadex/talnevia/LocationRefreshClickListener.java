package com.valsadex.talnevia;

import android.view.View;

final class LocationRefreshClickListener implements
        View.OnClickListener {

    private MapActivity activity;

    LocationRefreshClickListener(final MapActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing until positionMarker holds a marker, as the share and address listeners.
     */
    @Override
    public final void onClick(final View v) {
        if (activity.positionMarker == null) return;
        MapActivity.moveToLocation(activity,
                activity.positionMarker.b());
        // Searches around the same point that the map was just moved to.
        new NearbyContactsTask(activity).execute(activity.positionMarker
                .b());
    }
}
