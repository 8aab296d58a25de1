/*
 * Click listener that does nothing; the DrawPathOption argument is accepted and ignored.
 */
package com.valsadex.talnevia.drawpath;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	
	NoOpClickListener(DrawPathOption option) {}
	
	@Override
	public final void onClick(View view) {}
}
