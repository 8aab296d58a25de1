/*
 * Click listener whose only action is to dismiss the dialog it belongs to.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	DismissDialogListener(SceneModePreferenceClickListener owner) {
		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
