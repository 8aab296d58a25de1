/*
 * Opens the single-choice share location dialog from the settings screen. If an index is stored
 * under "sharelocation", that row is checked and picks go to ShareLocationChoiceListener.
 * Otherwise the default listener takes the pick. Both listeners store the same key.
 */
package com.valsadex.talnevia;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.valsadex.locationsaverfinal.R;

final class ShareLocationPreferenceClickListener implements Preference.OnPreferenceClickListener{
	
	SettingPreference preference;
	private final CharSequence[] items;

	ShareLocationPreferenceClickListener(SettingPreference preference, CharSequence[] items) {
		this.preference = preference;
		this.items = items;
	}


	
	@Override
	    public boolean onPreferenceClick(Preference arg0) {
	        AlertDialog.Builder settingDialog = new AlertDialog.Builder(preference);
	        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(preference.getApplicationContext());
	        // 999 is both getInt's fallback and the marker for "never chosen".
	        int savedIndex = 999;
	        savedIndex = prefs.getInt("sharelocation", savedIndex);
	        
	        // An unsaved value preselects row 1 (the readers' default) and routes the choice to the default listener.
	        if(savedIndex!=999)
	        	settingDialog.setSingleChoiceItems(items, savedIndex, new ShareLocationChoiceListener(this));
	        	
		        	
	        else
	        	settingDialog.setSingleChoiceItems(items, 1,new ShareLocationDefaultChoiceListener(this));
	        
	        settingDialog.setTitle(preference.getString(R.string.sharelocatontype));	
	        // The cancel label is on the positive button. Outside touches are turned off below, so
	        // this button or a row pick closes the dialog.
	        settingDialog.setPositiveButton(preference.getString(R.string.cancel), new ShareLocationCancelListener(this));		      
	        
	        
	        AlertDialog alert = settingDialog.create();
			alert.show();
			alert.setCanceledOnTouchOutside(false);
	        
	        
	        // False reports the click as unhandled.
	        return false;
	    }
}
