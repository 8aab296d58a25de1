/*
 * Click handler that opens LockPatternPreference from the recovery activity's application context.
 */
package com.valsadex.talnevia;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class ChangeLockPatternOpenListener implements View.OnClickListener
{// Open Lock Pattern Preference Activity
	private PatternRecoveryChangeLockPattern activity;
	ChangeLockPatternOpenListener(PatternRecoveryChangeLockPattern activity)
	{
		this.activity = activity;
	}
	public void onClick(View arg0) {
		Context context = activity.getApplicationContext();
		// NEW_TASK is required when starting an activity from a non-activity context. CLEAR_TASK
		// drops the existing task, so back does not return here.
		context.startActivity(new Intent(context, LockPatternPreference.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
	
}
