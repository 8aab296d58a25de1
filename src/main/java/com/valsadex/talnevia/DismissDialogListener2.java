package com.valsadex.talnevia;

import android.content.DialogInterface;

/**
* This listener is just for dismissing dialog
*/
final class DismissDialogListener2 implements
		DialogInterface.OnClickListener {
	
	
	/**
	 * Dismisses the dialog that sent the click, whichever button was pressed.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	DismissDialogListener2(BackupChoiceDialogListener listener) {
	}
	}
