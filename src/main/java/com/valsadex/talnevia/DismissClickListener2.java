package com.valsadex.talnevia;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog.
 */
final class DismissClickListener2 implements DialogInterface.OnClickListener {

	DismissClickListener2(DeleteContactDialogListener listener) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
