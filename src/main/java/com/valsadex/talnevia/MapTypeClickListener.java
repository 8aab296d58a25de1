/*
 * Shows the single-choice map type dialog for the settings screen. A saved "maptype" index sets
 * the checked row and sends picks to MapTypeChoiceListener. With none saved, row 0 is checked and
 * MapTypeDefaultChoiceListener takes the pick. Both write the same key, so the dialog uses the
 * saved branch from then on.
 */
package com.valsadex.talnevia;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.valsadex.locationsaverfinal.R;

final class MapTypeClickListener implements Preference.OnPreferenceClickListener{
	
	SettingPreference preference;
	private final CharSequence[] items;

	MapTypeClickListener(SettingPreference preference, CharSequence[] items) {
		this.preference = preference;
		this.items = items;
	}


	
	@Override
	    public boolean onPreferenceClick(Preference arg0) {
	        AlertDialog.Builder settingDialog = new AlertDialog.Builder(preference);
	        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(preference.getApplicationContext());
	        // 999 is both the getInt fallback and the "not saved" sentinel.
	        int savedIndex = 999;
	        savedIndex = prefs.getInt("maptype", savedIndex);
	        
	        if(savedIndex!=999)
	        	settingDialog.setSingleChoiceItems(items, savedIndex, new MapTypeChoiceListener(this));
	        	
		        	
	        else
	        	settingDialog.setSingleChoiceItems(items, 0,new MapTypeDefaultChoiceListener(this));
	        
	        settingDialog.setTitle(preference.getString(R.string.maptype));	
	        settingDialog.setPositiveButton(preference.getString(R.string.cancel), new MapTypeCancelListener(this));		      
	        
	        
	        AlertDialog alert = settingDialog.create();
			alert.show();
			alert.setCanceledOnTouchOutside(false);
	        
	        
	        // False tells the framework the click was not handled here.
	        return false;
	    }
    }
