package com.valsadex.talnevia;

import android.content.DialogInterface;
import android.widget.Button;

//Listener handles the user's choice for repeat cycle
final class RepeatCycleChoiceListener implements DialogInterface.OnClickListener {
	
	private RepeatCycleDialogListener owner;
	private final CharSequence[] choices;
	private final Button cycleButton;
	private final Button dateButton;
	
	RepeatCycleChoiceListener(RepeatCycleDialogListener owner, Button cycleButton, CharSequence choices[], Button dateButton){
		this.owner = owner;
		this.cycleButton = cycleButton;
		this.choices = choices;
		this.dateButton = dateButton;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog closes as soon as an item is tapped, so no confirm step follows.
		dialog.dismiss();
		cycleButton.setText(choices[which]);
		// The list index is stored as a string: "0" is every day, "1" weekly, "2" every two weeks
		// and "3" monthly.
		owner.activity.repeatCycle = String.valueOf(which);
		
		//Every day, there is no need to set date for backup, so disable the button which allows user to set date
		if (String.valueOf(which).equals("0")){
			// Every day needs no weekday. The date button is disabled, but a weekday picked
			// earlier stays set.
			dateButton.setEnabled(false);
			dateButton.setClickable(false);
		} else {
			dateButton.setEnabled(true);
			dateButton.setClickable(true);
		}
		
	}

}
