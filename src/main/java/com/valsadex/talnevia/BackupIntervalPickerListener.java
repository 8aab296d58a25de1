package com.valsadex.talnevia;

import android.app.AlertDialog;
import android.view.View;

import com.valsadex.locationsaverfinal.R;

final class BackupIntervalPickerListener implements View.OnClickListener
{
	private final CharSequence[] intervalNames;
	TimerScheduleBackup backup;
	BackupIntervalPickerListener(TimerScheduleBackup b, CharSequence[] intervalList) 
	{
		this.backup = b;
		this.intervalNames = intervalList;
	}

	@Override
	public void onClick(View arg0) 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(backup);
		builder.setSingleChoiceItems(intervalNames, 0, new BackupIntervalSelectListener(this, intervalNames));
		builder.setTitle(backup.getBaseContext().getResources().getString(R.string.backupto));
		builder.setPositiveButton(backup.getBaseContext().getResources().getString(R.string.cancel), new BackupIntervalCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
	}
}
