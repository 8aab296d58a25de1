package com.valsadex.talnevia;

import android.util.Log;

import com.valsadex.locationsaverfinal.R;

import java.util.Iterator;

/*
 * this class handles the callback of query result
 */

final class QueryResultCallback implements com.google.android.gms.common.api.k {//callback to query result

	private BackupGoogleDriveActivity activity	;
	QueryResultCallback(BackupGoogleDriveActivity activity)
	{
		this.activity = activity ; 
	}
 	/**
 	 * If the Drive query fails, an error is shown and the progress dialog is cancelled. If it
 	 * succeeds, only the first match is opened, through metadataCallback. An empty result requests
 	 * new contents instead, continuing in contentsCallback.
 	 */
 	@Override
    public final void a(com.google.android.gms.common.api.j queryResult) {
        com.google.android.gms.drive.h result = (com.google.android.gms.drive.h) queryResult;
        if (!result.b().e()) {//query failed
        	activity.showMessage(activity.getString(R.string.backuperror));
        	activity.progressDialog.cancel();
        } else {//query succeeds, check matching metadata. If none, create new file
            activity.newDriveFile = activity.existingDriveFile = null;
            Iterator it = result.a().iterator();
            if (it.hasNext())
            {
                com.google.android.gms.drive.l metadata = (com.google.android.gms.drive.l) it.next();
                activity.existingDriveFile = com.google.android.gms.drive.a.d.a(activity.driveClient, metadata.b());
            	Log.d("id",metadata.b().a()); 
    			// open the matching file for writing
    			activity.existingDriveFile.a(activity.driveClient,
    						com.google.android.gms.drive.i.MODE_WRITE_ONLY, null).a(
    						activity.metadataCallback); 
            }
            else
            {
		    		// no matching file, request new contents to create one
		    		com.google.android.gms.drive.a.d
		    				.a(activity.driveClient)
		    					.a(activity.contentsCallback);
		    	
            }
       
        }
    }
}
