package com.valsadex.talnevia;

import android.content.DialogInterface;

final class LanguageCancelListener implements DialogInterface.OnClickListener
{
	LanguageCancelListener(LanguageClickListener preference) 
	{
		
	}

	@Override
	public void onClick(DialogInterface dialog, int argument1) {
		dialog.dismiss();
	}
}
