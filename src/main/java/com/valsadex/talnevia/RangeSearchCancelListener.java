/*
 * Closes the search range dialog and leaves both range preferences as they were.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;

final class RangeSearchCancelListener implements DialogInterface.OnClickListener{
	RangeSearchCancelListener(RangeSearchClickListener parent) {
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
