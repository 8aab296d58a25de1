/*
 * Shows the dialog built by com.google.android.gms.common.g.a from the "error" integer in the
 * fragment arguments, passing 100. On dismissal it calls clearResolving(), so the host must be a
 * BackupGoogleDriveActivity.
 */
package com.valsadex.talnevia;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public final class ErrorDialogFragment extends DialogFragment {

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState){

		int errorCode = this.getArguments().getInt("error");
        return com.google.android.gms.common.g.a(
                errorCode, this.getActivity(), 100);
	}

	@Override
	public final void onDismiss(DialogInterface dialog){
        ((BackupGoogleDriveActivity)getActivity()).clearResolving();
    }
}
