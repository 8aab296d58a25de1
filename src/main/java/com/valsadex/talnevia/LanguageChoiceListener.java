/*
 * Handles a row pick in the language dialog when a language index was saved before. It records the
 * picked index, turns the row's label into a language code, and then asks for a restart in a
 * second dialog.
 */
package com.valsadex.talnevia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.valsadex.locationsaverfinal.R;

final class LanguageChoiceListener implements DialogInterface.OnClickListener{

	final LanguageClickListener clickListener;
	private final CharSequence[] items;
	
	LanguageChoiceListener(LanguageClickListener clickListener, CharSequence[] items) 
	{
		this.clickListener = clickListener;
		this.items = items;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PreferenceManager.getDefaultSharedPreferences(clickListener.preference.getApplicationContext()).edit().putInt("languagepreference", which).commit();
		// Only the labels "English" and "Tiếng Việt" change the stored code, to "us" and "vi". Any
		// other label saves the index but leaves "language" as it was.
		if(items[which].equals("English")){
			PreferenceManager.getDefaultSharedPreferences(clickListener.preference).edit().putString("language", "us").commit();
		}
		else
			if(items[which].equals("Tiếng Việt"))
			{
				PreferenceManager.getDefaultSharedPreferences(clickListener.preference).edit().putString("language", "vi").commit();
			}
		// An outside touch can't dismiss the restart dialog, and its one button passes this
		// listener to LanguageChoiceRestartListener.
		final AlertDialog restartDialog = new AlertDialog.Builder(clickListener.preference).create();
		restartDialog.setMessage(clickListener.preference.getString(R.string.languagerestart));
		restartDialog.setButton(DialogInterface.BUTTON_POSITIVE, clickListener.preference.getString(R.string.ok), new LanguageChoiceRestartListener(this));

		restartDialog.show();
        restartDialog.setCanceledOnTouchOutside(false);
	}
	
}
