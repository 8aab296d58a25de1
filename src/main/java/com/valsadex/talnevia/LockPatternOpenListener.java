/*
 * Click handler that opens LockPatternPreference from the backup activity as a new task. It clears
 * the existing task, so back does not return to the backup screen.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

final class LockPatternOpenListener implements View.OnClickListener
{// Open Pattern Setting Activity
	private PatternBackupActivity activity;
	LockPatternOpenListener(PatternBackupActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.startActivity(new Intent(activity, LockPatternPreference.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
