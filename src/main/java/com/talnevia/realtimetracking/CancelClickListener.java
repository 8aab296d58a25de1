/*
 * Dialog button handler whose only action is to dismiss the dialog that fired it.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	CancelClickListener(FlashModePrefClickListener holder) {
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {

		dialog.dismiss();
	}

}
