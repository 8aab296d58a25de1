/*
 * Turns the choices on the scheduling screen into a repeating alarm. It reads repeatCycle,
 * weekday, hour and minute from the activity and computes the first firing time. It then registers
 * the activity's pendingIntent with its alarmManager at an interval of 1, 7, 14 or 28 days.
 * Finally it saves the display text and settings to the default shared preferences and returns the
 * text to the caller with RESULT_OK. A missing cycle, or a missing day for a non-daily cycle, only
 * shows a toast and keeps the screen open.
 */
package com.valsadex.talnevia;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.valsadex.locationsaverfinal.R;

import java.util.Calendar;

//Listener for when user wants to save the backup time
final class TimerSaveClickListener implements View.OnClickListener {
	
	/**
	 * Shared with the dialog listeners. repeatCycle and weekday hold choice indexes as strings,
	 * and the checks below treat null as not chosen yet.
	 */
	private TimerScheduleBackup activity;
	/**
	 * Day labels, indexed by the parsed weekday string and appended to the display text.
	 */
	private final CharSequence[] choices;
	
	TimerSaveClickListener(TimerScheduleBackup activity, CharSequence choices[]){
		this.activity = activity;
		this.choices = choices;
	}

	//When user wants to save the backup time
	@Override
	public void onClick(View arg0) {
		
		//If user has not set repeat cycle, just display a toast alerting this
		if (activity.repeatCycle==null){
			// Without a cycle, nothing is scheduled or saved and the activity stays open.
			Toast.makeText(activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.setcyclefirst), Toast.LENGTH_SHORT).show();
			
		} else if (activity.repeatCycle!=null){
			//Repeat cycle is every day
			if(activity.repeatCycle.equals("0")){
				//Use calendar instance to set the firing time of the alarm
				Calendar firingCal= Calendar.getInstance();
		    	//Get current time
		    	firingCal.setTimeInMillis(System.currentTimeMillis());
				// Only the hour and minute are replaced, so the date stays today. A time already
				// past today starts tomorrow.
				firingCal.set(Calendar.HOUR_OF_DAY, activity.hour);
				firingCal.set(Calendar.MINUTE, activity.minute);
				// Example: at 21:00 with 08:30 chosen, today's 08:30 has already passed, so the
				// first alarm is tomorrow at 08:30. Seconds and milliseconds keep the values from
				// the current time.
				if (firingCal.getTimeInMillis() < System.currentTimeMillis())
					firingCal.add(Calendar.DAY_OF_MONTH, 1);

				//Set alarms
				activity.alarmManager.setInexactRepeating(AlarmManager.RTC, firingCal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, activity.pendingIntent);
				Toast.makeText(activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.alarmset), Toast.LENGTH_SHORT).show();
				
				//Set text to display in preference screen, use SharedPreference to save for next time the preference screen is opened
				activity.displayText=activity.hour+":"+activity.minute+" "+activity.getApplicationContext().getResources().getString(R.string.everyday);
				// The display text joins hour and minute without padding, so hour 8 and minute 5
				// give "8:5". That text is saved under texttodisplay for the preference screen.
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
				prefs.edit().putString("texttodisplay",activity.displayText).commit();
				// repeatcycle is stored as fixed English text, not as the index. interval holds
				// the first firing time in milliseconds, not a period.
				prefs.edit().putString("repeatcycle", "Every day").commit();
				prefs.edit().putLong("interval", firingCal.getTimeInMillis()).commit();
				// backupLocation is copied from the activity unchanged.
				prefs.edit().putString("wheretobackup", activity.backupLocation).commit();
				
				// The display text goes back to the caller under the "result" key.
				Intent returnIntent = new Intent();
				returnIntent.putExtra("result",activity.displayText);
				activity.setResult(Activity.RESULT_OK,returnIntent);
				// finish comes after setResult, so the result set above is the one delivered.
				activity.finish();
				
			}
			//All other repeat cycle (not every day) need a day to be chosen first
			else if (!(activity.repeatCycle.equals("0")) && activity.weekday==null){
				// A non-daily cycle without a chosen day only shows a toast, and the activity
				// stays open.
				Toast.makeText(activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.setttimefirst), Toast.LENGTH_SHORT).show();
			}
			//Set alarms for other repeat cycle
			else{
				
				// Starts as in the daily case: today at the chosen hour and minute, with seconds
				// kept from now.
				Calendar firingCal= Calendar.getInstance();
		    	firingCal.setTimeInMillis(System.currentTimeMillis());
				firingCal.set(Calendar.HOUR_OF_DAY, activity.hour);
				firingCal.set(Calendar.MINUTE, activity.minute);
				
				// Weekday index "0" is Monday through "6" Sunday. Setting DAY_OF_WEEK keeps the
				// hour and minute already set.
				if(activity.weekday.equals("0")){
					// Setting DAY_OF_WEEK moves within the current calendar week. A result earlier
					// than now moves on a week below.
					firingCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
					
				}else if (activity.weekday.equals("1")){
					firingCal.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
					
				}else if (activity.weekday.equals("2")){
					firingCal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
					
				}else if (activity.weekday.equals("3")){
					firingCal.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
					
				}else if (activity.weekday.equals("4")){
					firingCal.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
					
				}else if (activity.weekday.equals("5")){
					firingCal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
					
				}else if (activity.weekday.equals("6")){
					
					firingCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
				}
				// Example: on a Wednesday with Monday chosen, the date lands on this week's
				// Monday, which has passed, so seven days are added to reach next Monday.
				if (firingCal.getTimeInMillis() < System.currentTimeMillis())
					firingCal.add(Calendar.DAY_OF_MONTH, 7);
				//Repeat cycle is weekly
				if(activity.repeatCycle.equals("1")){
					// Weekly cycle: repeats every 7 days from the first firing time. RTC alarms
					// follow wall-clock time and do not wake a sleeping device.
					activity.alarmManager.setInexactRepeating(AlarmManager.RTC, firingCal.getTimeInMillis(), AlarmManager.INTERVAL_DAY*7, activity.pendingIntent);
					Toast.makeText(activity.getApplicationContext(),activity.getApplicationContext().getResources().getString(R.string.alarmset), Toast.LENGTH_SHORT).show();
					// The label comes from choices at the parsed weekday, so "1" picks choices[1].
					activity.displayText=activity.hour+":"+activity.minute+" "+activity.getApplicationContext().getResources().getString(R.string.weeklyon)+" "+ choices[Integer.parseInt(activity.weekday)];
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
					prefs.edit().putString("texttodisplay",activity.displayText).commit();
					prefs.edit().putString("wheretobackup", activity.backupLocation).commit();
					
					Intent returnIntent = new Intent();
					returnIntent.putExtra("result",activity.displayText);
					activity.setResult(Activity.RESULT_OK,returnIntent);
					// setResult comes before these writes here, but commit writes synchronously,
					// so every value is stored before finish runs.
					prefs.edit().putString("repeatcycle", "Weekly").commit();
					prefs.edit().putLong("interval", firingCal.getTimeInMillis()).commit();
					activity.finish();
				}
				//Repeat cycle is every 2 weeks
				else if (activity.repeatCycle.equals("2")){
					// Every-two-weeks cycle: a 14-day interval from the same first firing time.
					activity.alarmManager.setInexactRepeating(AlarmManager.RTC, firingCal.getTimeInMillis(), AlarmManager.INTERVAL_DAY*14, activity.pendingIntent);
					Toast.makeText(activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.alarmset), Toast.LENGTH_SHORT).show();
					activity.displayText=activity.hour+":"+activity.minute+" "+activity.getApplicationContext().getResources().getString(R.string.twoweekson)+" "+ choices[Integer.parseInt(activity.weekday)];
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
					prefs.edit().putString("texttodisplay",activity.displayText).commit();
					
					Intent returnIntent = new Intent();
					returnIntent.putExtra("result",activity.displayText);
					activity.setResult(Activity.RESULT_OK,returnIntent);
					prefs.edit().putString("repeatcycle", "Every two weeks").commit();
					prefs.edit().putLong("interval", firingCal.getTimeInMillis()).commit();
					prefs.edit().putString("wheretobackup", activity.backupLocation).commit();
					activity.finish();
				}
				//Repeat cycle is every month (28 days)
				else if(activity.repeatCycle.equals("3")){
					// A fixed 28 days keeps the alarm on the chosen weekday, four weeks apart,
					// rather than on the same date each month.
					activity.alarmManager.setInexactRepeating(AlarmManager.RTC, firingCal.getTimeInMillis(), AlarmManager.INTERVAL_DAY*28, activity.pendingIntent);
					Toast.makeText(activity.getApplicationContext(),activity.getApplicationContext().getResources().getString(R.string.alarmset), Toast.LENGTH_SHORT).show();
					activity.displayText=activity.hour+":"+activity.minute+" "+activity.getApplicationContext().getResources().getString(R.string.monthlyon)+" "+ choices[Integer.parseInt(activity.weekday)];
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
					prefs.edit().putString("texttodisplay",activity.displayText).commit();
					Intent returnIntent = new Intent();
					returnIntent.putExtra("result",activity.displayText);
					activity.setResult(Activity.RESULT_OK,returnIntent);
					prefs.edit().putString("repeatcycle", "Monthly").commit();
					prefs.edit().putLong("interval", firingCal.getTimeInMillis()).commit();
					prefs.edit().putString("wheretobackup", activity.backupLocation).commit();
					activity.finish();
				}
			}
		}
	}

}
