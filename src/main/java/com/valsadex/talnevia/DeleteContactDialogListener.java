/*
 * Asks the user to confirm removal of the contact named in MapActivity's name field, and does
 * nothing when that field is empty. The Cancel and Delete buttons each get a listener that is
 * given this object, and through it they reach the activity.
 */
package com.valsadex.talnevia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.valsadex.locationsaverfinal.R;

final class DeleteContactDialogListener implements View.OnClickListener {
    MapActivity activity;

    DeleteContactDialogListener(final MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (activity.contactNameText.getText().length() != 0) {
            final AlertDialog alert = new AlertDialog.Builder(activity)
                    .create();
            alert.setMessage(activity.getString(R.string.removecontact));
            alert.setButton(Dialog.BUTTON_NEGATIVE,
                    activity.getString(R.string.cancel),
                    new DeleteContactCancelListener(this));
            alert.setButton(Dialog.BUTTON_POSITIVE,
                    activity.getString(R.string.delete),
                    new DeleteContactClickListener(this));
            alert.show();
            // Applied after show(); from then on a touch outside the dialog no longer cancels it.
            alert.setCanceledOnTouchOutside(false);
        }
    }
}
