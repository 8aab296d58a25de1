/*
 * Restarts the app after a new language is picked. It dismisses the prompt, starts the package's
 * launch intent through the preference activity reached via the select listener's host, then ends
 * the process.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;
import android.content.Intent;

final class LanguageRestartListener implements DialogInterface.OnClickListener
{   // Automatically Restart Application after selecting new language
	private LanguageSelectListener selectListener;
	
	LanguageRestartListener(LanguageSelectListener selectListener) 
	{
		this.selectListener = selectListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
		
	  	final Intent i = selectListener.host.preference.getBaseContext().getPackageManager().getLaunchIntentForPackage( selectListener.host.preference.getBaseContext().getPackageName() );
	  	// CLEAR_TOP removes any activities above the launch activity if it is already in the task.
	  	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	  	selectListener.host.preference.startActivity(i);          
	  	System.exit(0);
	}
	
}
