/*
 * Opens a single-choice dialog of repeat cycles when the cycle button is clicked.
 * RepeatCycleChoiceListener handles a pick: it sets the cycle button text and the activity's
 * repeatCycle, and enables the date button only for cycles other than daily. The positive button
 * only closes the dialog.
 */
package com.valsadex.talnevia;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.valsadex.locationsaverfinal.R;

//Listener for the repeat cycle choice
final class RepeatCycleDialogListener implements View.OnClickListener{

	/**
	 * Reached by RepeatCycleChoiceListener through owner.activity to store the chosen cycle index.
	 */
	TimerScheduleBackup activity;
	private final CharSequence[] choices;
	private final Button cycleButton;
	private final Button dateButton;
	
	RepeatCycleDialogListener(TimerScheduleBackup activity, CharSequence choices[],Button cycleButton, Button dateButton){
		this.activity = activity;
		this.choices = choices;
		this.cycleButton = cycleButton;
		this.dateButton = dateButton;
	}
	
	@Override
	public void onClick(View v) {
		//Create the dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    // Both buttons are handed on so the choice listener can label one and enable or disable
	    // the other.
	    builder.setSingleChoiceItems(choices, 0, new  RepeatCycleChoiceListener(this, cycleButton, choices, dateButton));
	    builder.setTitle(activity.getBaseContext().getResources().getString(R.string.repeatcycle));
	    builder.setPositiveButton(activity.getBaseContext().getResources().getString(R.string.cancel), new DialogDismissListener(this));
	    AlertDialog dialog = builder.create();
	    dialog.show();
	    // Tapping outside the dialog also closes it, and no choice is recorded.
	    dialog.setCanceledOnTouchOutside(true);
		}

}
