/*
 * On a click, builds and shows a single-choice dialog over the location names given at
 * construction, titled with the backupto string. Picking an item goes to
 * BackupLocationSelectListener, while the positive button, labelled cancel, only dismisses the
 * dialog.
 */
package com.valsadex.talnevia;

import android.app.AlertDialog;
import android.view.View;

import com.valsadex.locationsaverfinal.R;

final class BackupLocationPickerListener implements View.OnClickListener
{
	private final CharSequence[] locationNames;
	TimerScheduleBackup backup;
	BackupLocationPickerListener(TimerScheduleBackup backup, CharSequence[] locationList) 
	{
		this.backup = backup;
		this.locationNames = locationList;
	}

	@Override
	public void onClick(View arg0) 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(backup);
		// Index 0 starts checked, so the first name appears selected before any tap.
		builder.setSingleChoiceItems(locationNames, 0, new BackupLocationSelectListener(this, locationNames));
		builder.setTitle(backup.getBaseContext().getResources().getString(R.string.backupto));
		builder.setPositiveButton(backup.getBaseContext().getResources().getString(R.string.cancel), new BackupLocationCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
	}
}
