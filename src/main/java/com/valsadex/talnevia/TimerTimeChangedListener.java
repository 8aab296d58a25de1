package com.valsadex.talnevia;

import android.widget.TimePicker;

final class TimerTimeChangedListener implements TimePicker.OnTimeChangedListener
{// Changing Time when Backup
	private TimerScheduleBackup backup;
	TimerTimeChangedListener(TimerScheduleBackup b) 
	{
		this.backup = b;
	}

	@Override
	public void onTimeChanged(TimePicker arg0, int arg1, int arg2) {
		backup.hour = arg1;
		backup.minute = arg2;
	}
}
