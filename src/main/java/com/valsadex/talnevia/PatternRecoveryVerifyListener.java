/*
 * Lets the user past the pattern lock with the backup PIN. The typed text is hashed with
 * sha1Base64 and compared, after trimming both sides, with the hash saved under "pinbackup".
 */
package com.valsadex.talnevia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valsadex.locationsaverfinal.R;

final class PatternRecoveryVerifyListener implements View.OnClickListener
{// Verify Backup PIN Text with PIn saved on Shared Preference
	private PatternRecoveryActivity activity;
	private final EditText editText;
	PatternRecoveryVerifyListener(PatternRecoveryActivity activity, EditText editText)
	{
		this.activity = activity;
		this.editText = editText;
		
	}
	public void onClick(View arg0) 
	{
		Context context = activity.getApplicationContext();
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		String savedPinString = sharedPreferences.getString("pinbackup", null);
		String pinInputString = PatternRecoveryActivity.sha1Base64(editText.getEditableText().toString());
		// A match opens MapActivity as a new task with the old task cleared, so back cannot return
		// to the recovery screen. A mismatch shows the wrongbackupin toast and leaves the field as
		// it is.
		if (savedPinString.trim().equals(pinInputString.trim()))
		{
			context.startActivity(new Intent(context, MapActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
		else 
		{
			Toast.makeText(context, activity.getString(R.string.wrongbackupin), Toast.LENGTH_SHORT).show();
		}
		
		
	}
}
