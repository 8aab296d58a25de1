package com.valsadex.talnevia;

import android.widget.Toast;

/**
 * Shows the backup file's absolute path in a long toast; post it to the UI thread.
 */
final class FileSavedToast implements Runnable{

    private LocalBackupTask mytask;
    FileSavedToast(LocalBackupTask t)
    {
  	  mytask = t;
  	}
	@Override
	public final void run() {
		Toast.makeText(mytask.choice.dialogListener.activity.getApplicationContext(), "File is saved at"+mytask.choice.dialogListener.activity.backupFile.getAbsolutePath(), Toast.LENGTH_LONG).show();	
		}
	}
