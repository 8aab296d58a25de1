/*
 * Restarts the app from a dialog button. After dismissing, it starts the package's launch intent
 * through the preference activity reached via the holder's click listener, then ends the process.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;
import android.content.Intent;

final class LanguageChoiceRestartListener implements DialogInterface.OnClickListener
{   // Automatically Restart Application
	private LanguageChoiceListener holder;
	
	LanguageChoiceRestartListener(LanguageChoiceListener holder) 
	{
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{ 
		dialog.dismiss();
	  	 Intent i = holder.clickListener.preference.getBaseContext().getPackageManager().getLaunchIntentForPackage( holder.clickListener.preference.getBaseContext().getPackageName() );
	  	 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	  	 holder.clickListener.preference.startActivity(i);          
	  	 // Ends the current process at once, so all in-memory state is dropped and nothing after
	  	 // this line runs.
	  	 System.exit(0);
	}
	
	
}
