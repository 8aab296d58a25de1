/*
 * Share action: records in the given preferences that the user shared and when, then opens a
 * plain-text share chooser with the usershare_content text and the app's store address, and
 * finishes MapActivity.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.valsadex.locationsaverfinal.R;

final class ShareAppClickListener implements View.OnClickListener {
    
    private MapActivity activity;
    private final SharedPreferences preferences;
    
    ShareAppClickListener(MapActivity activity, SharedPreferences preferences) {
       this.activity = activity;
       this.preferences = preferences;
    }

    public void onClick(View v) {
        preferences.edit().putBoolean("usershareapp",true).commit();
        // The time is stored as epoch milliseconds; each value is committed synchronously in its
        // own edit before the chooser starts.
        preferences.edit().putLong("usersharelongtime",System.currentTimeMillis()).commit();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.usershare_content) + " https://play.google.com/store/apps/details?id=com.valsadex.locationsaverfinal");
        activity.startActivity(Intent.createChooser(sendIntent, "Share app with"));
        activity.finish();
    }
}
