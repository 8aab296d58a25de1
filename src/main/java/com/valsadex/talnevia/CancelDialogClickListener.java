/*
 * Cancels the clicked dialog and does nothing else; LocationSettingsClickListener uses it for the
 * negative button of its location prompt.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener{

	CancelDialogClickListener(LocationSettingsClickListener parent){
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
