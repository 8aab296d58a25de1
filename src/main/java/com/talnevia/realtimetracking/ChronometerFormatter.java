/*
 * Shows a Chronometer's elapsed time as zero-padded hours, minutes and seconds on every tick,
 * replacing the widget's default text; the constructor ignores its argument.
 */
package com.talnevia.realtimetracking;

import android.os.SystemClock;
import android.widget.Chronometer;

final class ChronometerFormatter implements Chronometer.OnChronometerTickListener{

	ChronometerFormatter(RealTimeVideoRecordingNavigation realTimeVideoRecordingNavigation){
		
	}
	
	@Override
	public void onChronometerTick(Chronometer chronometer) {
		long time = SystemClock.elapsedRealtime()-chronometer.getBase();
		   // Example: 3,725,000 ms gives h=1, m=2 and s=5, shown as 01:02:05.
		   int h   = (int)(time /3600000);
		   int m = (int)(time - h*3600000)/60000;
		   int s= (int)(time - h*3600000- m*60000)/1000 ;
		   String hh = h < 10 ? "0"+h: h+"";
		   String mm = m < 10 ? "0"+m: m+"";
		   String ss = s < 10 ? "0"+s: s+"";
		   chronometer.setText(hh+":"+mm+":"+ss);
	}

}
