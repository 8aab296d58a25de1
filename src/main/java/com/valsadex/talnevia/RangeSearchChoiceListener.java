/*
 * Saves a search range pick once an index is already stored: the row index goes under
 * "searchrangepreference" and the matching distance under "rangeinmetres".
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class RangeSearchChoiceListener implements DialogInterface.OnClickListener{

	private RangeSearchClickListener parent;
	
	RangeSearchChoiceListener(RangeSearchClickListener parent) {
		
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parent.preference.getApplicationContext());
		prefs.edit().putInt("searchrangepreference", which).commit();
		
		// Rows 0 to 5 map to 100, 200, 500, 1000, 5000 and 10000 metres, so row 2 stores 500. Any
		// other index saves only the row index.
		if(which==0)
			prefs.edit().putInt("rangeinmetres", 100).commit();
		else
			if (which==1)
				prefs.edit().putInt("rangeinmetres", 200).commit();
		    else
		    	if (which==2)
		    		prefs.edit().putInt("rangeinmetres", 500).commit();
				else
					if (which==3)
						prefs.edit().putInt("rangeinmetres", 1000).commit();
					else
						if (which==4)
							prefs.edit().putInt("rangeinmetres", 5000).commit();
						else
							if (which==5)
								prefs.edit().putInt("rangeinmetres", 10000).commit();
		
	}
}
