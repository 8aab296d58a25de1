/*
 * Dials the number in MapActivity's phone field through an ACTION_CALL intent, and does nothing
 * when the field is empty.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class CallContactClickListener implements View.OnClickListener {
    private MapActivity activity;

    CallContactClickListener(final MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (activity.phoneText.getText().length() != 0) {
            final String phoneNumber = activity.phoneText.getText().toString();
            final Intent call = new Intent(Intent.ACTION_CALL);
            // The new-task flag is required because the intent is started from the base context,
            // not from an activity.
            call.setData(Uri.parse("tel:" + phoneNumber))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getBaseContext().startActivity(call);
        }
    }
}
