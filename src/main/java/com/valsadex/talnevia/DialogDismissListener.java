/*
 * Closes the repeat-cycle dialog on its positive button. The owner passed in is not stored.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;

//Listener for dialog clicks
final class DialogDismissListener implements DialogInterface.OnClickListener {
	DialogDismissListener(RepeatCycleDialogListener owner){
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
