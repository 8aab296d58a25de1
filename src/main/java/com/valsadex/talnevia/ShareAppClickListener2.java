/*
 * Records that the user chose to share the app, opens a plain-text share chooser with an
 * invitation message and the app's store page link, and then finishes MapActivity.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.valsadex.locationsaverfinal.R;

final class ShareAppClickListener2 implements View.OnClickListener {
    private MapActivity activity;
    private final SharedPreferences preference;

    ShareAppClickListener2(final MapActivity activity, final SharedPreferences preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public final void onClick(final View v) {
        // The flag and the timestamp are committed before the chooser opens, so they are kept even
        // if sharing is cancelled.
        preference.edit()
                .putBoolean("usershareapp",
                        true).commit();
        // Stored as milliseconds since the epoch.
        preference
                .edit()
                .putLong("usersharelongtime",
                        System.currentTimeMillis()).commit();

		/* Share app to friend */

        final Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        final String shareText = activity
                .getString(R.string.usershare_content)
                + " "
                + "https://play.google.com/store/apps/details?id=com.valsadex.locationsaverfinal";
        i.putExtra(Intent.EXTRA_TEXT, shareText);
        activity.startActivity(Intent.createChooser(i, "Share app with"));
        // The map screen finishes as soon as the chooser is started.
        activity.finish();
    }
}
