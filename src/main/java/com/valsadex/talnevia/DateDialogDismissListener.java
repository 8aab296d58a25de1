/*
 * Closes the date dialog when its positive button is pressed. The constructor argument is accepted
 * but not kept.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;

//Listener for dialog clicks
final class DateDialogDismissListener implements DialogInterface.OnClickListener {
	DateDialogDismissListener(DateChoiceDialogListener dateChoiceDialogListener){
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
	}

}
