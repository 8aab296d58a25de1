/*
 * As soon as it is created, starts the lock pattern library's create-pattern flow in
 * ExtendPatternActivity with auto-save turned on, then routes on the result: success opens
 * PatternBackupActivity as a fresh task, and cancelling opens LockPatternPreference.
 */
package com.valsadex.talnevia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.haibison.android.lockpattern.LockPatternActivity;
import com.haibison.android.lockpattern.util.Settings;

public class PatternSetter extends PreferenceActivity {
	private PreferenceActivity activity = this;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request code 1 is the one used in onCreate.
		case 1:
			if (resultCode == RESULT_OK) {
				Intent i = new Intent(this, PatternBackupActivity.class).addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			} else if (resultCode == RESULT_CANCELED) {
				Intent i = new Intent(activity, LockPatternPreference.class);
				activity.startActivity(i);
			}
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Activity activity = this;
		Settings.Security.setAutoSavePattern(activity, true);
		Intent i = new Intent(LockPatternActivity.ACTION_CREATE_PATTERN, null, activity,
				ExtendPatternActivity.class);
		this.startActivityForResult(i, 1);
	}
}
