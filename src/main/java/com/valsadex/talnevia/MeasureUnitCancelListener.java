/*
 * Dismisses the measure unit dialog without writing any preference.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;

final class MeasureUnitCancelListener implements DialogInterface.OnClickListener{
	MeasureUnitCancelListener(MeasureUnitClickListener parent) {
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
