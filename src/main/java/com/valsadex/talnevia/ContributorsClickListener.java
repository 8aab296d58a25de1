package com.valsadex.talnevia;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.valsadex.locationsaverfinal.R;

/**
 * Shows the contributors in a plain dialog.
 */
final class ContributorsClickListener implements View.OnClickListener {

    private Activity info;

    ContributorsClickListener(final Activity info) {
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(info)
                .setTitle(R.string.contributors)
                .setMessage(R.string.contributorslist)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
