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
		Toast.makeText(mytask.choice.activity.owner.getApplicationContext(), "File is saved at"+mytask.choice.activity.owner.backupFile.getAbsolutePath(), Toast.LENGTH_LONG).show();	
		}
	}
