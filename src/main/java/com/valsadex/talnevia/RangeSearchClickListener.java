/*
 * Shows the search range dialog from the settings screen. The saved "searchrangepreference" index
 * decides both the checked row and which listener stores the choice. Both listeners write the row
 * index and its metre value, and NearbyContactsTask reads the metre value as "rangeinmetres".
 */
package com.valsadex.talnevia;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.valsadex.locationsaverfinal.R;

final class RangeSearchClickListener implements Preference.OnPreferenceClickListener{
	
	SettingPreference preference;
	private final CharSequence[] items;

	RangeSearchClickListener(SettingPreference preference, CharSequence[] items) {
		this.preference = preference;
		this.items = items;
	}


	
	@Override
	    public boolean onPreferenceClick(Preference arg0) {
	        AlertDialog.Builder settingDialog = new AlertDialog.Builder(preference);
	        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(preference.getApplicationContext());
	        // 999 is both the getInt fallback and the "no range chosen" sentinel.
	        int savedIndex = 999;
	        savedIndex = prefs.getInt("searchrangepreference", savedIndex);
	        
	        // Without a saved index, row 3 (1,000 m, the readers' default) is shown and the default listener handles the choice.
	        if(savedIndex!=999)
	        	settingDialog.setSingleChoiceItems(items, savedIndex, new RangeSearchChoiceListener(this));
	        	
		        	
	        else
	        	settingDialog.setSingleChoiceItems(items, 3,new RangeSearchDefaultChoiceListener(this));
	        
	        settingDialog.setTitle(preference.getString(R.string.rangesearch));	
	        // Cancel is on the positive button. Outside touches don't dismiss the dialog, so this
	        // button or a row pick closes it.
	        settingDialog.setPositiveButton(preference.getString(R.string.cancel), new RangeSearchCancelListener(this));		      
	        
	        
	        AlertDialog alert = settingDialog.create();
			alert.show();
			alert.setCanceledOnTouchOutside(false);
	        
	        
	        // False leaves the click unhandled for the framework.
	        return false;
	    }
    }
