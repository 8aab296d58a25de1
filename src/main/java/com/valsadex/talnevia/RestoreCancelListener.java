/*
 * Cancel button of the restore confirmation: it dismisses the dialog, and the constructor argument
 * is not kept.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;

final class RestoreCancelListener implements android.content.DialogInterface.OnClickListener {

    RestoreCancelListener(RestoreClickListener ownerclass) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
