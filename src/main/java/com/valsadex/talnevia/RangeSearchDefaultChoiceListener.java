/*
 * Stores the first search range pick. The row index goes under "searchrangepreference", which
 * switches later openings to the saved branch, and the metre value goes under "rangeinmetres".
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class RangeSearchDefaultChoiceListener implements DialogInterface.OnClickListener{
	private RangeSearchClickListener parent;
	
	RangeSearchDefaultChoiceListener(RangeSearchClickListener parent) {
		
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parent.preference.getApplicationContext());
		prefs.edit().putInt("searchrangepreference", which).commit();
		
		// This uses the same table as the other range listener: row 3 stores 1000 and row 5 stores
		// 10000. Indexes outside 0 to 5 change only the saved row.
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
