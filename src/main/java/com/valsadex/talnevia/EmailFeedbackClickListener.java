/*
 * Opens a mail chooser prefilled for feedback when the attached view is clicked.
 */
package com.valsadex.talnevia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valsadex.locationsaverfinal.R;

final class EmailFeedbackClickListener implements View.OnClickListener {

    private Activity activity;

    EmailFeedbackClickListener(final Activity activity) {
        this.activity = activity;
    }

    /**
     * ACTION_SEND carries a recipient, a fixed subject and an empty body, and the chooser lets the
     * user pick any app that handles the type. The override then applies the right-in, left-out
     * animation to that transition.
     */
    @Override
    public final void onClick(View view) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("plain/text");
        String[] sendTo = {"feedback@mail.example"};
        email.putExtra(Intent.EXTRA_EMAIL, sendTo);
        email.putExtra(Intent.EXTRA_SUBJECT, "To Location Saver");
        email.putExtra(Intent.EXTRA_TEXT, "");
        activity.startActivity(Intent.createChooser(email, "Send mail..."));
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
