/*
 * Opens a messaging app addressed to the number in MapActivity's phone field, through an
 * ACTION_VIEW intent with an sms: URI; an empty field does nothing.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SmsContactClickListener implements View.OnClickListener {

    private MapActivity activity;

    SmsContactClickListener(final MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (activity.phoneText.getText().length() != 0) {
            final String phoneNumber = activity.phoneText.getText().toString();
            final Intent sharingIntent = new Intent(Intent.ACTION_VIEW);
            // The new-task flag is required because the base context, not an activity, starts the
            // intent.
            sharingIntent.setData(Uri.parse("sms:" + phoneNumber)).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getBaseContext().startActivity(sharingIntent);
        }
    }
}
