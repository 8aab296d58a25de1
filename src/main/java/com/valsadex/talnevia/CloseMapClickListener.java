/*
 * Closes the MapActivity with finish() whenever the view it is attached to is clicked.
 */
package com.valsadex.talnevia;

import android.view.View;

final class CloseMapClickListener implements View.OnClickListener{
	private MapActivity activity;

	CloseMapClickListener(MapActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();

	}

}
