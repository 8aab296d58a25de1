/*
 * Opens the single-choice app language dialog when its preference is tapped. The row index saved
 * under "languagepreference" decides both which row is checked and which listener handles the
 * pick.
 */
package com.valsadex.talnevia;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.valsadex.locationsaverfinal.R;

final class LanguageClickListener implements Preference.OnPreferenceClickListener{
	
	SettingPreference preference;
	private final CharSequence[] items;

	LanguageClickListener(SettingPreference preference, CharSequence[] items) {
		this.preference = preference;
		this.items = items;
	}


	
	@Override
	    public boolean onPreferenceClick(Preference arg0) {
	        AlertDialog.Builder settingDialog = new AlertDialog.Builder(preference);
	        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(preference.getApplicationContext());
	        // 999 stands for "nothing saved yet". It is also the getInt fallback, so a stored
	        // index of 999 would be read as unsaved too.
	        int languageIndex = 999;
	        languageIndex = prefs.getInt("languagepreference", languageIndex);
	        
	        if(languageIndex!=999)
	        	settingDialog.setSingleChoiceItems(items, languageIndex, new LanguageChoiceListener(this, items));
	        	
		        	
	        else
	        	settingDialog.setSingleChoiceItems(items, 0,new LanguageSelectListener(this, items));
	        
	        settingDialog.setTitle(preference.getString(R.string.applanguage));	
	        // The cancel action sits in the positive-button slot. Outside touches are turned off
	        // below, so this button or a row pick, whose listener dismisses the dialog, closes it.
	        settingDialog.setPositiveButton(preference.getString(R.string.cancel), new LanguageCancelListener(this));		      
	        
	        
	        AlertDialog alert = settingDialog.create();
			alert.show();
			alert.setCanceledOnTouchOutside(false);
	        
	        
	        // Returning false reports the click as not handled, so the framework's default
	        // handling for the preference still runs.
	        return false;
	    }
    }
