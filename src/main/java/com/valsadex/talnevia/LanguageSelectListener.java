/*
 * Handles a pick in the language dialog. It stores the chosen index and, for the two known names,
 * a language code, then shows a restart prompt whose OK button goes to LanguageRestartListener.
 */
package com.valsadex.talnevia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valsadex.locationsaverfinal.R;

final class LanguageSelectListener implements DialogInterface.OnClickListener
{// Get Selection of Language
	final LanguageClickListener host;
	private final CharSequence[] languageNames;
	
	LanguageSelectListener(LanguageClickListener clickListener, CharSequence[] languageNames) 
	{
		this.languageNames = languageNames;
		this.host = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(host.preference.getApplicationContext());
		// The index is stored for every pick and is the position in languageNames. For example,
		// picking the second entry stores 1.
		pref.edit().putInt("languagepreference", which).commit();
		// Only "English" (code "us") and the other literal name (code "vi") write "language". Any
		// other name leaves the previous code in place.
		if (languageNames[which].equals("English")) PreferenceManager.getDefaultSharedPreferences(host.preference).edit().putString("language", "us").commit();
		else if (languageNames[which].equals("Ti\u1ebfng Vi\u1ec7t")) PreferenceManager.getDefaultSharedPreferences(host.preference).edit().putString("language", "vi").commit();
		AlertDialog restartDialog = new AlertDialog.Builder(host.preference).create();
		restartDialog.setMessage(host.preference.getString(R.string.languagerestart));
		restartDialog.setButton(DialogInterface.BUTTON_POSITIVE, host.preference.getString(R.string.ok), new LanguageRestartListener(this));
		restartDialog.show();
		// Touching outside cannot dismiss the prompt, so it stays until OK is pressed, which
		// restarts the app.
		restartDialog.setCanceledOnTouchOutside(false);
	}
}
