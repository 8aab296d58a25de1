/*
 * Shows a wait dialog, kept in MapActivity.progressDialog, and then runs an AddressLookupTask on
 * the position marker's coordinates.
 */
package com.valsadex.talnevia;

import android.app.ProgressDialog;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.valsadex.locationsaverfinal.R;

final class AddressLookupClickListener implements
        View.OnClickListener {

    private MapActivity activity;

    AddressLookupClickListener(final MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // No dialog or task unless a marker exists and its e() returns true; otherwise the tap is
        // ignored.
        if (activity.positionMarker != null) {
            if (activity.positionMarker.e()) {
                final LatLng realTimelatlng = activity.positionMarker.b();
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog
                        .setMessage(activity.getString(R.string.wait));
                activity.progressDialog.show();
                // The activity fills both constructor arguments.
                new AddressLookupTask(activity, activity)
                        .execute(realTimelatlng);
            }
        }
    }
}
