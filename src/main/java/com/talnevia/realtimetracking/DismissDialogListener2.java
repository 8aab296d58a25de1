package com.talnevia.realtimetracking;

import android.content.DialogInterface;

/**
 * Dialog button listener that only closes the dialog; the constructor argument is ignored.
 */
final class DismissDialogListener2 implements DialogInterface.OnClickListener {
	DismissDialogListener2(IntervalPreferenceClickListener intervalPreferenceClickListener) {}
	@Override
	final public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
