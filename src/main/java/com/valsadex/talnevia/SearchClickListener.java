/*
 * Passes the text of MapActivity's name field to MapActivity.searchContact on every tap with no
 * check, so an empty field is passed too.
 */
package com.valsadex.talnevia;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    private MapActivity activity;

    SearchClickListener(final MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        MapActivity.searchContact(activity, String.valueOf(activity.contactNameText
                .getText()));
    }
}
