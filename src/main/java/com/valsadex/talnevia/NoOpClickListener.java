/*
 * Click listener whose onClick does nothing, so clicks on its view have no effect.
 */
package com.valsadex.talnevia;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener{

	NoOpClickListener(MapActivity activity){
		
	}

	@Override
	public final void onClick(View v) {
	}

}
