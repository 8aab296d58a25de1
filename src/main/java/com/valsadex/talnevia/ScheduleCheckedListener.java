/*
 * Reacts to the backup-schedule switch by storing its state under istogglebuttoncheck and driving
 * the activity's AlarmManager. Switching on with both backupText and repeatCycle present sets a
 * repeating alarm starting at activity.interval; switching on without them opens
 * TimerScheduleBackup for a result; switching off cancels the alarm. Every alarm call uses the
 * activity's alarmPendingIntent, so cancel removes the same alarm that was set.
 */
package com.valsadex.talnevia;

import android.app.AlarmManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

final class ScheduleCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private BackupGoogleDriveActivity activity;
	
	ScheduleCheckedListener(BackupGoogleDriveActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton compound, boolean on) {
		SharedPreferences sharedPrefs = PreferenceManager
    			.getDefaultSharedPreferences(activity.getApplicationContext());
		if (on) { 
			if (activity.backupText != null && activity.repeatCycle != null) {
				// commit writes synchronously on the calling thread, which for a checked-change
				// callback is the UI thread.
				sharedPrefs.edit().putBoolean("istogglebuttoncheck",on).commit();
    			// AlarmManager.INTERVAL_DAY is one day, so "Monthly" repeats every 28 days. Any other
    			// repeatCycle string schedules nothing, while the preference is still stored as
    			// true.
    			if (activity.repeatCycle.equals("Every day")) {
    				// RTC reads activity.interval as the first trigger time in wall-clock
    				// milliseconds and does not wake a sleeping device; inexact repeating lets the
    				// system shift deliveries.
    				activity.alarmManager.setInexactRepeating(AlarmManager.RTC, 
		                activity.interval, AlarmManager.INTERVAL_DAY, activity.alarmPendingIntent);
    			} else if (activity.repeatCycle.equals("Weekly")) {
    				activity.alarmManager.setInexactRepeating(AlarmManager.RTC, 
    		                activity.interval, AlarmManager.INTERVAL_DAY * 7, activity.alarmPendingIntent);
    			} else if (activity.repeatCycle.equals("Every two weeks")) {
    				activity.alarmManager.setInexactRepeating(AlarmManager.RTC, 
    		                activity.interval, AlarmManager.INTERVAL_DAY * 14, activity.alarmPendingIntent);
    			} else if (activity.repeatCycle.equals("Monthly")) {
    				activity.alarmManager.setInexactRepeating(AlarmManager.RTC, 
    		                activity.interval, AlarmManager.INTERVAL_DAY * 28, activity.alarmPendingIntent);
    			} 
			} else {
				sharedPrefs.edit().putBoolean("istogglebuttoncheck",on).commit();
				Intent scheduleBackup = new Intent(activity, TimerScheduleBackup.class);
				// Request code 1 identifies this result when TimerScheduleBackup returns to the
				// activity.
				activity.startActivityForResult(scheduleBackup, 1);
			}
		} else {
			sharedPrefs.edit().putBoolean("istogglebuttoncheck",on).commit();
			activity.alarmManager.cancel(activity.alarmPendingIntent);
		}
	}

}
