package com.valsadex.talnevia;

import android.content.DialogInterface;

/**
* This listener is just for dismissing dialog
*/
final class BackupChoiceCancelListener implements
		DialogInterface.OnClickListener {
	
	
	/**
	 * Dismisses the dialog that sent the click, whichever button was pressed.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Nothing but closing the dialog happens here.
		dialog.dismiss();
	}

	BackupChoiceCancelListener(BackupChoiceDialogListener listener) {
	}
	}
