/*
 * Opens a single-choice dialog over the settings activity's temperatureUnits when the preference
 * is clicked.
 */
package com.valsadex.talnevia;

import android.app.AlertDialog;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.valsadex.locationsaverfinal.R;

final class  TempUnitClickListener implements Preference.OnPreferenceClickListener
{
    SettingPreference preference;
	TempUnitClickListener(SettingPreference preference) 
	{
		this.preference = preference;
	}

	@Override
	public boolean onPreferenceClick(Preference arg0) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(preference);
		// The value 999 marks that no unit was ever saved. In that case index 1 is pre-checked and
		// TempUnitDefaultSelectListener handles the pick; otherwise the saved index is checked and
		// TempUnitSelectListener handles it.
		int tempUnit = PreferenceManager.getDefaultSharedPreferences(preference.getApplicationContext()).getInt("tempunit", 999);
		// Add Default Temperature Unit choises
		if (tempUnit == 999) builder.setSingleChoiceItems(preference.temperatureUnits, 1, new TempUnitDefaultSelectListener(this));
		else builder.setSingleChoiceItems(preference.temperatureUnits, tempUnit, new TempUnitSelectListener(this));
		builder.setTitle(preference.getResources().getString(R.string.measure));
		builder.setPositiveButton(preference.getString(R.string.cancel), new TempUnitCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
		// Touching outside does not close the dialog, so it ends only through a pick or the cancel
		// button.
		dialog.setCanceledOnTouchOutside(false);
		// Returning false leaves the click unhandled for the preference framework.
		return false;
	}
}
