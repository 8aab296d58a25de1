package com.valsadex.talnevia;

import android.view.View;

final class LocationRefreshClickListener implements
        View.OnClickListener {

    private MapActivity activity;

    LocationRefreshClickListener(final MapActivity activity1) {
        this.activity = activity1;
    }

    /**
     * Assumes routeLine is non-null; unlike the share and address listeners, this one does not
     * check it.
     */
    @Override
    public final void onClick(final View v) {
        MapActivity.moveToLocation(activity,
                activity.routeLine.b());
        // Searches around the same point that the map was just moved to.
        new NearbyContactsTask(activity).execute(activity.routeLine
                .b());
    }
}
