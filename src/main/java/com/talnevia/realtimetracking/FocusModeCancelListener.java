/*
 * Button listener for the focus mode dialog that only dismisses it, leaving the stored focus mode
 * unchanged.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class FocusModeCancelListener implements OnClickListener {
	FocusModeCancelListener(FocusModePrefClickListener focusModePref) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}
}
