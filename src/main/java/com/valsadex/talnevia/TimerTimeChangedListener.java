/*
 * Copies each time picker change into the backup activity's hour and minute fields. The hour
 * arrives in 24-hour form, from 0 to 23.
 */
package com.valsadex.talnevia;

import android.widget.TimePicker;

final class TimerTimeChangedListener implements TimePicker.OnTimeChangedListener
{// Changing Time when Backup
	private TimerScheduleBackup backup;
	TimerTimeChangedListener(TimerScheduleBackup backup) 
	{
		this.backup = backup;
	}

	@Override
	public void onTimeChanged(TimePicker arg0, int hourOfDay, int minute) {
		backup.hour = hourOfDay;
		backup.minute = minute;
	}
}
