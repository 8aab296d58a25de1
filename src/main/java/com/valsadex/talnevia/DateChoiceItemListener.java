/*
 * Applies a chosen day: it closes the dialog, shows the label on the button and stores the index
 * as a string in the activity's weekday field.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;
import android.widget.Button;

//Handles the choice for date
final class DateChoiceItemListener implements DialogInterface.OnClickListener {
	
	private DateChoiceDialogListener owner;
	private final Button button;
	private final CharSequence[] choices;
	
	DateChoiceItemListener(DateChoiceDialogListener owner, Button button, CharSequence[] choices){
		this.owner = owner;
		this.button = button;
		this.choices = choices;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		button.setText(choices[which]);
		// Stored as index text such as "0" or "3". TimerSaveClickListener maps "0" to Monday
		// through "6" to Sunday and parses it to pick the label.
		owner.activity.weekday = String.valueOf(which);
		
	}

}
