/*
 * Picks the first screen at launch from default shared preferences and starts it as a new task
 * that replaces the startup one.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class StartupNavigationTask implements Runnable
{// Determine if Tutorial & Lock Pattern will be shown up
	StartupNavigationTask(StartupActivity activity)
	{
		this.activity = activity;
	}
	private StartupActivity activity;
	public void run() {
		SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// Clears "returnfromrecenttask" on every launch before any screen is chosen.
		sharedpreferences.edit().putBoolean("returnfromrecenttask", false).commit();
		boolean startUpPattern = sharedpreferences.getBoolean("isstartuppatterncheckboxenable", false);
		String patternFile = sharedpreferences.getString("patternset", null);
		boolean showTutorial = sharedpreferences.getBoolean("istutorialshowup", true);
		
		
		// The order of checks matters. The tutorial wins whenever "istutorialshowup" is true,
		// which is the default, and the flag is then cleared so the tutorial shows once. The lock
		// screen needs both the startup checkbox and a saved "patternset"; otherwise the map
		// opens.
		if (showTutorial)
		{
			activity.startActivity(new Intent(activity, TutorialFirstStartup.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("istutorialshowup", false).commit();
		}
		else if (startUpPattern && patternFile != null)
		{
			activity.startActivity(new Intent(activity, MainPatternLocker.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			// overridePendingTransition(0, 0) turns off the transition animation for this switch.
			activity.overridePendingTransition(0, 0);
		}
		else
		{
			activity.startActivity(new Intent(activity, MapActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			activity.overridePendingTransition(0, 0);
		}
	}
}
