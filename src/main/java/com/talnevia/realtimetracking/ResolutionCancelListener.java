/*
 * Listener for the button of the resolution dialog. It only dismisses the dialog, so neither
 * resolution key in the preferences changes.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class ResolutionCancelListener implements OnClickListener {
	ResolutionCancelListener(ResolutionPrefClickListener prefClickListener) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}
}
