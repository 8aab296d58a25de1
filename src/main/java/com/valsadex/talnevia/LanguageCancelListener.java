/*
 * Dialog button listener that only dismisses the dialog. Its constructor argument is ignored.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;

final class LanguageCancelListener implements DialogInterface.OnClickListener
{
	LanguageCancelListener(LanguageClickListener clickListener) 
	{
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
