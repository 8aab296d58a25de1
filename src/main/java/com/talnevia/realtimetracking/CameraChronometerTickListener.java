package com.talnevia.realtimetracking;

import android.os.SystemClock;
import android.widget.Chronometer;

/**
 * This overrides the chronometer's own text so it always reads hh:mm:ss from its base.
 */
final class CameraChronometerTickListener implements Chronometer.OnChronometerTickListener {
	
	/**
	 * The activity is not kept.
	 */
	CameraChronometerTickListener(CameraActivity activity) {
		
	}
	@Override
	final public void onChronometerTick(Chronometer chronometer) {
	         //get the time elapsed since the chronometer base
	        long spent_time = SystemClock.elapsedRealtime() - chronometer.getBase();
	        //determine the number of hours spent
	        int hours = (int)(spent_time / 3600000);
	        //determine the minutes and seconds spent
	        int minutes = (int)(spent_time - hours * 3600000) / 60000;
	        // E.g. 3,725,000 ms gives 1 h, 2 min and 5 s, shown as "01:02:05".
	        int seconds = (int)(spent_time - hours * 3600000 - minutes * 60000) / 1000;
	        //append a '0' if the number of minutes is less than 10 (so 4:5:19 become 4:05:19)
	        String mm = minutes < 10 ? "0" + minutes : minutes+"";
	        //append a '0' if the number of seconds is less than 10 (so 4:05:1 become 4:05:01)
	        String ss = seconds < 10 ? "0" + seconds : seconds+"";
	        // Hours are padded to two digits too; 100 hours or more shows three.
	        String hh = hours < 10 ? "0" + hours : hours+"";
	        //display the elapsed time as hh:mm:ss
	        chronometer.setText(hh + ":" + mm + ":" + ss);

	}

}
