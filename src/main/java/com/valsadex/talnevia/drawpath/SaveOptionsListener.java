/*
 * Set-button handler of the options dialog. It writes each selectedOptions entry to its preference
 * key (0 highway, 1 toll, 2 ferry, 3 animation) and commits each write on its own.
 */
package com.valsadex.talnevia.drawpath;

import android.content.DialogInterface;

final class SaveOptionsListener implements DialogInterface.OnClickListener {

	private OptionsDialogListener owner;
	
	SaveOptionsListener(OptionsDialogListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The loop runs by entry count, so keys 0 to size-1 must be present; OptionsDialogListener
		// loads all four before the dialog opens, and indices past 3 fall to default.
		for (int i = 0; i < owner.option.selectedOptions.size(); i++) {
			switch (i) {
			case 0:
				boolean highway = owner.option.selectedOptions.get(0);
				// commit writes at once on this thread, so the next RouteFetchTask or options
				// dialog reads the new value.
				owner.option.preferences.edit().putBoolean("ishighwayselected", highway).commit();
				break;
			case 1:
				boolean toll = owner.option.selectedOptions.get(1);
				owner.option.preferences.edit().putBoolean("istollselected", toll).commit();
				break;
			case 2:
				boolean ferry = owner.option.selectedOptions.get(2);
				owner.option.preferences.edit().putBoolean("isferryselected", ferry).commit();
				break;
			case 3:
				boolean animation = owner.option.selectedOptions.get(3);
				owner.option.preferences.edit().putBoolean("isanimationselected", animation).commit();
				break;
			default:
				break;
			}
		}
	}
}
