/*
 * Cancel button handler for the white balance dialog; it only dismisses the dialog.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;

final class WhiteBalanceCancelListener implements DialogInterface.OnClickListener {

	WhiteBalanceCancelListener(WhiteBalancePreferenceClickListener holder) {

	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}

}
