/*
 * Button listener that only closes its dialog; MeasureUnitPreferenceListener uses it for the
 * cancel button.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	CancelDialogListener(MeasureUnitPreferenceListener owner) {
		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
