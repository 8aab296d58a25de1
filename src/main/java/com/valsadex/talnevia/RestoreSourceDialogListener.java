/*
 * Restore button of the confirmation: it dismisses that dialog and opens a single-choice list of
 * Google Drive or storage, whose taps go to RestoreDialogOwner, with a cancel-labelled button
 * handled by DismissClickListener.
 */
package com.valsadex.talnevia;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valsadex.locationsaverfinal.R;

final class RestoreSourceDialogListener implements android.content.DialogInterface.OnClickListener {
	
	final RestoreClickListener owner;

	RestoreSourceDialogListener(RestoreClickListener clickListener) {
		owner = clickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
		CharSequence[] items = {"Google Drive", owner.activity.getString(R.string.storage)};
		// Item 0 starts out checked, but RestoreDialogOwner runs only when an item is tapped.
		builder.setSingleChoiceItems(items, 0, new RestoreDialogOwner(this));
		builder.setTitle(owner.activity.getString(R.string.restoreto));
		builder.setPositiveButton(owner.activity.getString(R.string.cancel), new DismissClickListener(this));
		AlertDialog d = builder.create();
		d.show();
		d.setCanceledOnTouchOutside(false);
	}

}
