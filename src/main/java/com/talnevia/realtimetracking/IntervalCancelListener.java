/*
 * Only dismisses the interval dialog; the owner passed to the constructor is not kept.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;

final class IntervalCancelListener implements DialogInterface.OnClickListener {
	IntervalCancelListener(IntervalPreferenceClickListener intervalPreferenceClickListener) {}
	@Override
	final public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
