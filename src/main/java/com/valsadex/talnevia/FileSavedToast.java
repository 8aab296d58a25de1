/*
 * When run, shows a long toast with the absolute path of the activity's backup file, reached
 * through the task's choice and dialog listener.
 */
package com.valsadex.talnevia;

import android.widget.Toast;

final class FileSavedToast implements Runnable{

    private LocalBackupTask task;
    FileSavedToast(LocalBackupTask task)
    {
  	  this.task = task;
  	}
	@Override
	public final void run() {
		Toast.makeText(task.choice.dialogListener.activity.getApplicationContext(), "File is saved at"+task.choice.dialogListener.activity.backupFile.getAbsolutePath(), Toast.LENGTH_LONG).show();	
		}
	}
