/*
 * Checks a typed backup PIN before allowing the lock pattern to be changed. The input is hashed
 * with sha1Base64 and compared with the hash stored under "pinbackup" in default shared
 * preferences.
 */
package com.valsadex.talnevia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class ChangeLockPatternVerifyListener implements View.OnClickListener
{// Request Verifying Backup PIN click listner
	private PatternRecoveryChangeLockPattern activity;
	private final EditText editText;
	ChangeLockPatternVerifyListener(PatternRecoveryChangeLockPattern activity, EditText editText)
	{
		this.activity = activity;
		this.editText = editText;		
	}
	public void onClick(View arg0)
	{
		Context context = activity.getApplicationContext();
		
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		String savedPinString = sharedPreferences.getString("pinbackup", null);
		// Only hashes are compared, so the plain PIN is never read back from preferences.
		String pinInputString = PatternRecoveryChangeLockPattern.sha1Base64(editText.getEditableText().toString());
		
		
		// Both sides are trimmed before comparing. A match opens PatternSetter as a fresh task
		// with the old task cleared; anything else shows a short toast and leaves the field as
		// typed.
		if (savedPinString.trim().equals(pinInputString.trim()))
		{
			context.startActivity(new Intent(context, PatternSetter.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
		else 
		{
			Toast.makeText(context, "WRONG BACKUP PIN", Toast.LENGTH_SHORT).show();
		}
	}
}
