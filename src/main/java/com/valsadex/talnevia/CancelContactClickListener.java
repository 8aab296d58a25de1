/*
 * Closes the ContactInput screen with finish() whenever the view it is attached to is clicked.
 */
package com.valsadex.talnevia;

import android.view.View;

final class CancelContactClickListener implements View.OnClickListener{
	private ContactInput activity;

	CancelContactClickListener(ContactInput activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();

	}

}
