/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the owner passed to the
 * constructor is not kept.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

        DismissClickListener(RestoreSourceDialogListener owner) {

        }

        @Override
        public final void onClick(DialogInterface arg0, int arg1) {
            arg0.dismiss();
    }
}
