/*
 * Once the Google API client connects, this runs a Drive search for the backup file and hands the
 * result to the restore activity's callback. The activity is reached through a chain of owner
 * fields, so the connect task passed in must stay linked to it.
 */
package com.valsadex.talnevia;

import android.os.Bundle;

import com.common.helpers.ContactListLoader;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.drive.query.Query;

final class BackupConnectionCallbacks implements ConnectionCallbacks{
    
    /**
     * The connect task that created these callbacks; onConnected reads the activity's driveClient
     * and driveQueryCallback through it.
     */
    private DriveRestoreConnectTask owner;
    
    BackupConnectionCallbacks(DriveRestoreConnectTask owner){
            this.owner=owner;
    }
    
    @Override
    public final void onConnectionSuspended(int arg0) {
            
    }

    @Override
    public final void onConnected(Bundle arg0) {
            // Look up the backup file on Drive by its title
            Query query = new com.google.android.gms.drive.query.a()
            .a(ContactListLoader.equalsFilter(com.google.android.gms.drive.query.b.a, "talnevia_backupfile_notdelete")).a();
            // The query runs on the activity's shared Drive client, and its result goes to
            // driveQueryCallback.
            com.google.android.gms.drive.a.d.a(owner.owner.owner.owner.activity.driveClient, query)
            .a(owner.owner.owner.owner.activity.driveQueryCallback);
            
    }

}
