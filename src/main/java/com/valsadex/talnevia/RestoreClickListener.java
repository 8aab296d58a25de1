package com.valsadex.talnevia;

import android.app.AlertDialog;
import android.view.View;

import com.valsadex.locationsaverfinal.R;

/**
 * First step of the restore flow: a confirmation dialog. Choosing Restore moves on to the source
 * chooser in RestoreSourceDialogListener.
 */
final class RestoreClickListener implements View.OnClickListener {

	BackupGoogleDriveActivity activity;
	
	RestoreClickListener(BackupGoogleDriveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AlertDialog restoreDialog = new AlertDialog.Builder(activity).create();  
		restoreDialog.setMessage(activity.getString(R.string.restoredialog));
		restoreDialog.setButton(AlertDialog.BUTTON_NEGATIVE, 
    			activity.getString(R.string.cancel),
    			new RestoreCancelListener(this));
		
		restoreDialog.setButton(AlertDialog.BUTTON_POSITIVE, 
    			activity.getString(R.string.restore),
    			new RestoreSourceDialogListener(this));
		restoreDialog.show();
		// Touching outside the dialog does not dismiss it, so the user has to pick a button.
		restoreDialog.setCanceledOnTouchOutside(false);
	}

}
