/*
 * Drives the two-step backup PIN setup in PatternBackupActivity with one save button. The active
 * step is read from which EditText exists in the current layout: the first field means entry, and
 * the second field, from SecondPatternBackupFragment, means confirmation. Entry stores the
 * sha1Base64 hash under "firstbackup" and swaps in the confirm fragment. Confirmation compares
 * against that hash; on a match it stores "pinbackup", sets "patternset" to "OK" and opens
 * LockPatternPreference.
 */
package com.valsadex.talnevia;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valsadex.locationsaverfinal.R;

final class PatternBackupSaveListener implements View.OnClickListener
{// Save Password Text for Re-Confirming
	private PatternBackupActivity activity;
	PatternBackupSaveListener(PatternBackupActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) 
	{
		// Both fields are looked up on every click and written back to the activity, because the
		// fragment swap replaces the first field with the second.
		activity.passwordEditText = (EditText) activity.findViewById(R.id.patternedittext);
		activity.confirmEditText = (EditText) activity.findViewById(R.id.secondpatternedittext);
		// If both fields or neither are found, the click does nothing.
		if (activity.passwordEditText != null && activity.confirmEditText == null)
		{
			// PINs shorter than 4 characters, such as "123", are rejected with a toast and nothing
			// is saved.
			if (activity.passwordEditText.getEditableText().toString().length() < 4)
			{
				Toast.makeText(activity, activity.getString(R.string.pinnotlength), Toast.LENGTH_SHORT).show();
			}
			else
			{
				// Save 1st confirming pattern text into form of HASHED Shared Preferences
				PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("firstbackup", PatternBackupActivity.sha1Base64(activity.passwordEditText.getEditableText().toString())).commit();
				FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
				// Replacing the content of backuplayout removes the first field, so the next click
				// takes the confirm branch.
				transaction.replace(R.id.backuplayout, new SecondPatternBackupFragment(), null);
				transaction.commit();
			}
		}
		else if (activity.passwordEditText == null && activity.confirmEditText != null)
		{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
			
			// The confirm input is hashed the same way, so equal text gives an equal hash. For
			// example, "1234" followed by "1234" matches, while "1234" followed by "1235" shows
			// the wrongbackupin toast.
			if(PatternBackupActivity.sha1Base64(activity.confirmEditText.getEditableText().toString()).equals(prefs.getString("firstbackup", null)))
			{
				// Save 2nd confirming pattern text into form of HASHED Shared Preferences
				String hashedPin = PatternBackupActivity.sha1Base64(activity.confirmEditText.getEditableText().toString());
				prefs.edit().putString("pinbackup", hashedPin).commit();
				
				// Notify that Lock Pattern Setup Complete
				prefs.edit().putString("patternset", "OK").commit();
				
				// Notice of Saving successes
				Toast.makeText(activity, activity.getString(R.string.patternsaved), Toast.LENGTH_SHORT).show();
				activity.startActivity(new Intent(activity, LockPatternPreference.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
			else if (!PatternBackupActivity.sha1Base64(activity.confirmEditText.getEditableText().toString()).equals(prefs.getString("firstbackup", null)))
			{
				Toast.makeText(activity, activity.getString(R.string.wrongbackupin), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
