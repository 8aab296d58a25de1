package com.valsadex.talnevia;

import android.app.Dialog;

import ar.com.daidalos.afiledialog.FileChooserDialog.OnFileSelectedListener;

import com.valsadex.locationsaverfinal.R;

import java.io.File;

/**
 * Receives the CSV file picked in the restore dialog. It hides the dialog, shows the activity's
 * progress dialog and runs the restore on a new background thread. The activity is reached through
 * a chain of owner fields.
 */
final class RestoreFileSelectedListener implements OnFileSelectedListener{
        
        RestoreDialogOwner owner;
        
        RestoreFileSelectedListener(RestoreDialogOwner owner){
                this.owner=owner;
        }
        
        @Override
        public final void onFileSelected(Dialog arg0, File file) {
                // The chooser is hidden rather than dismissed before the restore begins.
                arg0.hide();
                owner.owner.owner.activity.progressDialog.setMessage(owner.owner.owner.activity.getString(R.string.restoreprogress));
                owner.owner.owner.activity.progressDialog.show();
                // The database work runs off the UI thread; RestoreRunnable cancels the progress
                // dialog shown above.
                Thread restoreThread=new Thread(new RestoreRunnable(this, file));
                restoreThread.start();
        }

		@Override
		public final void onFileSelected(Dialog arg0, File arg1, String arg2) {
			
		}
}
