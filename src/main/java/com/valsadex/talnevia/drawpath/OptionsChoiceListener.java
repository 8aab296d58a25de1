/*
 * Stores each checkbox toggle in the options dialog into option.selectedOptions under its item
 * index, and SaveOptionsListener later writes it to preferences.
 */
package com.valsadex.talnevia.drawpath;

import android.content.DialogInterface;

final class OptionsChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

	private OptionsDialogListener owner;
	
	OptionsChoiceListener(OptionsDialogListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
		owner.option.selectedOptions.put(which, isChecked);
	}
}
