/*
 * Click handler that closes the recovery activity it was given by calling finish on it.
 */
package com.valsadex.talnevia;

import android.view.View;

final class FinishActivityListener implements View.OnClickListener
{// Finish Activity
	private PatternRecoveryActivity activity;
	FinishActivityListener(PatternRecoveryActivity activity)
	{
		this.activity = activity;
	}
	public void onClick(View arg0) {
		activity.finish();
	}
	
}
