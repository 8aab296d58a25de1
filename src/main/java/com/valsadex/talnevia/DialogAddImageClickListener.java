/*
 * Opens the photo dialog on the ContactInput screen through showPhotoDialog(), then dismisses the
 * small dialog the click came from.
 */
package com.valsadex.talnevia;

import android.app.Dialog;
import android.view.View;

final class DialogAddImageClickListener implements View.OnClickListener{
	private final Dialog dialog;
    private SingleTapDialogListener parent;

	DialogAddImageClickListener(SingleTapDialogListener parent,Dialog dialog){
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		parent.activity.showPhotoDialog();
        dialog.dismiss();
	}

}
