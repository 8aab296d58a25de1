/*
 * Click handler that opens a single-choice dialog listing Google Drive and device storage as
 * backup targets; the pick goes to BackupTargetClickListener, which reaches the activity through
 * this object's activity field.
 */
package com.valsadex.talnevia;

import android.app.AlertDialog;
import android.view.View;

import com.valsadex.locationsaverfinal.R;

final class BackupChoiceDialogListener implements View.OnClickListener {

	BackupGoogleDriveActivity activity;

	BackupChoiceDialogListener(BackupGoogleDriveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		String[] items = { "Google Drive", activity.getString(R.string.storage) };
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Item 0 starts selected, and the clicked index decides which backup runs.
		builder.setSingleChoiceItems(items, 0, new BackupTargetClickListener(this));
		builder.setTitle(activity.getString(R.string.backupto));
		builder.setPositiveButton(activity.getString(R.string.cancel), new BackupChoiceCancelListener(this));
		AlertDialog d = builder.create();
		d.show();
		d.setCanceledOnTouchOutside(true);
	}
}
