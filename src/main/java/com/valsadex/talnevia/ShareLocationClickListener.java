/*
 * Acts only when positionMarker is set and its e() returns true; otherwise the tap does nothing.
 * The link is built from the marker's coordinates and stored in activity.shareText before the
 * preference picks a route.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.valsadex.locationsaverfinal.R;

/**
 * Shares the current position from positionMarker, either through the system share chooser or the map's
 * own sharing flow, chosen by the "sharelocation" preference.
 */
final class ShareLocationClickListener implements View.OnClickListener {

    private MapActivity activity;

    ShareLocationClickListener(final MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (activity.positionMarker != null) {
            if (activity.positionMarker.e()) {
                final LatLng latlng = activity.positionMarker.b();
                // Doubles are appended with Java's default formatting, so LatLng(51.5, -0.12)
                // gives ?q=51.5,-0.12, and a magnitude below 0.001 appears in exponent form, such
                // as 1.0E-4.
                activity.shareText = "http://maps.google.com/?q="
                        + latlng.latitude + "," + latlng.longitude;
                final SharedPreferences dialogPreferences = PreferenceManager
                        .getDefaultSharedPreferences(activity.getApplicationContext());
                // A missing key reads as 999 and is handled like 1, opening the chooser with a
                // slide transition.
                final int preferenceCode = dialogPreferences.getInt("sharelocation",
                        999);
                // 999 means the preference has not been set yet
                if (preferenceCode == 999
                        || preferenceCode == 1) {
                    final Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT, activity.shareText);
                    share.setType("text/plain");
                    activity.startActivity(Intent.createChooser(share,
                            activity.getString(R.string.sharelocation)));
                    activity.overridePendingTransition(R.anim.right_in,
                            R.anim.left_out);
                } else if (preferenceCode == 0) {
                    // Value 0 defers to MapActivity.shareLocation; any other value only leaves
                    // shareText set.
                    MapActivity.shareLocation(activity);
                }
            }
        }
    }
}
