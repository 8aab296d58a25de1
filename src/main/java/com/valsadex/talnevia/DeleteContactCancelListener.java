/*
 * Dismisses the clicked dialog and does nothing else, so no contact row is touched.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;

final class DeleteContactCancelListener implements DialogInterface.OnClickListener {

	DeleteContactCancelListener(DeleteContactDialogListener listener) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
