/*
 * Builds the measure unit dialog from the settings screen's distanceUnits list. A stored
 * "measureunitmainsetting" index chooses the checked row and the listener. Without one, row 0 is
 * checked and MeasureUnitDefaultChoiceListener saves the first pick.
 */
package com.valsadex.talnevia;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.valsadex.locationsaverfinal.R;

final class MeasureUnitClickListener implements Preference.OnPreferenceClickListener{
	
	SettingPreference preference;

	MeasureUnitClickListener(SettingPreference preference) {
		
		this.preference = preference;
	}
	

	@Override
	
	    public boolean onPreferenceClick(Preference arg0) {
	        AlertDialog.Builder settingDialog = new AlertDialog.Builder(preference);
	        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(preference.getApplicationContext());
	        // 999 is both getInt's fallback and the "never chosen" marker.
	        int savedIndex = 999;
	        savedIndex = prefs.getInt("measureunitmainsetting", savedIndex);
	        
	        if(savedIndex!=999)
	        	settingDialog.setSingleChoiceItems(preference.distanceUnits, savedIndex, new MeasureUnitChoiceListener(this));
	        	
		        	
	        else
	        	settingDialog.setSingleChoiceItems(preference.distanceUnits, 0,new MeasureUnitDefaultChoiceListener(this));
	        
	        // The title is read through the base context's resources, while the other strings come
	        // from the screen itself.
	        settingDialog.setTitle(preference.getBaseContext().getResources().getString(R.string.measureunit));	
	        settingDialog.setPositiveButton(preference.getString(R.string.cancel), new MeasureUnitCancelListener(this));		      
	        
	        
	        AlertDialog alert = settingDialog.create();
			alert.show();
			alert.setCanceledOnTouchOutside(false);
	        
	        
	        // Returning false leaves the click marked as unhandled for the framework.
	        return false;
	    }
}
