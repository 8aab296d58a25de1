/*
 * Negative-button handler for the route options dialog that cancels the dialog without saving
 * anything; the owner argument is not kept.
 */
package com.valsadex.talnevia.drawpath;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    CancelDialogListener(OptionsDialogListener owner) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
