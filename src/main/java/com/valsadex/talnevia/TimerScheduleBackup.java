/*
 * Screen for setting up a scheduled backup. Buttons open pickers for the backup target (Google
 * Drive or storage), the repeat cycle and the date, a 24-hour TimePicker supplies the time, and
 * the save and cancel buttons get their own listeners. Every listener receives this activity,
 * whose package-private fields they share.
 */
package com.valsadex.talnevia;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TimePicker;

import com.valsadex.locationsaverfinal.R;

public class TimerScheduleBackup extends Activity {

	String repeatCycle = null, weekday = null;
	AlarmManager alarmManager;
	PendingIntent pendingIntent;
	int hour, minute;
	String displayText, backupLocation;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finishActivity(0) also ends any activity this one started for result with request code
		// 0.
		finishActivity(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.timerschedulebackup);
		final String[] repeatItems = getResources().getStringArray(
				R.array.repeatarray);
		final String[] dateItems = getResources().getStringArray(
				R.array.datearray);
		CharSequence[] choice = { "Google Drive",
				getResources().getString(R.string.storage) };
		Button backupto = (Button) findViewById(R.id.backupto);
		backupto.setOnClickListener(new BackupLocationPickerListener(this,
				choice));
		TimePicker timePicker = (TimePicker) findViewById(R.id.timepicker);
		timePicker.setIs24HourView(true);
		timePicker.setEnabled(true);
		// Seeded from the picker's initial time, so a save without touching the picker still has a
		// valid hour and minute.
		hour = timePicker.getCurrentHour();
		minute = timePicker.getCurrentMinute();
		timePicker.setOnTimeChangedListener(new TimerTimeChangedListener(this));
		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(this, AlarmReceiver.class);
		// A broadcast to AlarmReceiver with request code 0 and no flags; an equal intent with the
		// same code yields the same PendingIntent, which is how AlarmManager matches alarms to
		// replace or cancel them.
		pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 0,
				intent, 0);
		Button settime = (Button) findViewById(R.id.settime);
		settime.setOnClickListener(new TimerSaveClickListener(this, dateItems));
		Button cancelschedulebackup = (Button) findViewById(R.id.cancelschedulebackup);
		cancelschedulebackup
				.setOnClickListener(new TimerCancelClickListener(this));
		Button repeatcycle = (Button) findViewById(R.id.repeatcycle);
		final Button setDate = (Button) findViewById(R.id.setdate);
		// The repeat-cycle listener also gets the date button, alongside its own button.
		repeatcycle.setOnClickListener(new RepeatCycleDialogListener(this,
				repeatItems, repeatcycle, setDate));
		setDate.setOnClickListener(new DateChoiceDialogListener(this, dateItems,
				setDate));
	}
}
