/*
 * Opens ContactInput for the contact named in MapActivity's name field, passing that text as the
 * "contactname" extra with no check, so an empty name is passed too.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

final class EditContactClickListener implements View.OnClickListener {
    private MapActivity activity;

    EditContactClickListener(final MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final Intent i = new Intent(activity, ContactInput.class);
        i.putExtra("contactname", String.valueOf(activity.contactNameText.getText()));
        activity.startActivity(i);
    }
}
