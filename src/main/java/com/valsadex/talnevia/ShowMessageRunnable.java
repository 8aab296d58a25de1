/*
 * When run, shows the message fixed at construction as a short toast, using the activity's
 * application context.
 */
package com.valsadex.talnevia;

import android.widget.Toast;

final class ShowMessageRunnable implements Runnable {

    private final String message;
    private BackupGoogleDriveActivity activity;

    ShowMessageRunnable(BackupGoogleDriveActivity activity,String msg) {
    	this.activity = activity ; 
        this.message = msg;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
