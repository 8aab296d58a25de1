/*
 * Closes the map type dialog without saving anything, so the stored "maptype" index stays as it
 * was.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;

final class MapTypeCancelListener implements DialogInterface.OnClickListener{
	MapTypeCancelListener(MapTypeClickListener parent) {
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
