/*
 * Shows a single-choice dialog of day labels when the date button is clicked. A pick is handled by
 * DateChoiceItemListener, which relabels the button and stores the day in the activity. The
 * positive button only closes the dialog.
 */
package com.valsadex.talnevia;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.valsadex.locationsaverfinal.R;

//Allows user to choose a date for backup
final class DateChoiceDialogListener implements View.OnClickListener{
	
	/**
	 * Read by DateChoiceItemListener through owner.activity to store the chosen weekday.
	 */
	TimerScheduleBackup activity;
	private final CharSequence[] choices;
	private final Button button;
	
	DateChoiceDialogListener(TimerScheduleBackup activity, CharSequence choices[], Button button){
		this.activity = activity;
		this.choices = choices;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    // Item 0 is shown pre-checked, but weekday stays unset until the user actually taps an
	    // item.
	    builder.setSingleChoiceItems(choices, 0, new DateChoiceItemListener(this, button, choices));
	    builder.setTitle(activity.getBaseContext().getResources().getString(R.string.setdate));
	    // The positive button carries the cancel label and only dismisses the dialog.
	    builder.setPositiveButton(activity.getBaseContext().getResources().getString(R.string.cancel), new DateDialogDismissListener(this));
	    AlertDialog dialog = builder.create();
	    dialog.show();
	    dialog.setCanceledOnTouchOutside(true);		}

}
