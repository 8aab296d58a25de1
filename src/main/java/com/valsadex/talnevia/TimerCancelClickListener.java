/*
 * Leaves the scheduling screen without scheduling anything, so the caller gets no new schedule
 * text.
 */
package com.valsadex.talnevia;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

//Listener for when user wants to cancel the backup time
final class TimerCancelClickListener implements View.OnClickListener {
	
	private TimerScheduleBackup activity;
	
	TimerCancelClickListener(TimerScheduleBackup activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// The caller receives RESULT_CANCELED with a null data intent. Stored preferences and any
		// alarm already set are left as they were.
		activity.setResult(Activity.RESULT_CANCELED,null);
		PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		activity.finish();
	}
	
	

}
