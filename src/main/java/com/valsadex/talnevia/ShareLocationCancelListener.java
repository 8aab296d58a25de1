/*
 * Dismisses the share location dialog without saving anything, so "sharelocation" keeps its value.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;

final class ShareLocationCancelListener implements DialogInterface.OnClickListener{
	ShareLocationCancelListener(ShareLocationPreferenceClickListener parent) {
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
