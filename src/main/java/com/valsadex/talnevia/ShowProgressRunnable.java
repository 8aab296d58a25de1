/*
 * Creates and shows the nearby-contacts progress dialog on the main thread and stores it in the
 * task's progressDialog field, which onPostExecute later cancels.
 */
package com.valsadex.talnevia;

import android.app.ProgressDialog;

final class ShowProgressRunnable  implements Runnable{
	
	private NearbyContactsTask task;
	
	ShowProgressRunnable(NearbyContactsTask task){this.task = task;}
	
    @Override
    public void run() {
    	
    	task.progressDialog = new ProgressDialog(task.activity);
    	task.progressDialog.show();
	
    }
}
