/*
 * On each tick, shows the chronometer's elapsed time as zero-padded HH:MM:SS.
 */
package com.talnevia.realtimetracking;

import android.os.SystemClock;
import android.widget.Chronometer;

final class ChronometerTickListener implements Chronometer.OnChronometerTickListener {

	ChronometerTickListener(GoogleMapRealTime activity) {
		
	}
	@Override
	public void onChronometerTick(Chronometer arg0) {
		long time = SystemClock.elapsedRealtime() - arg0.getBase();
		// Example: 3,725,000 ms gives h=1, then m=(3,725,000-3,600,000)/60000=2, then
		// s=(125,000-120,000)/1000=5, which is shown as 01:02:05; hours above 99 print with more
		// digits.
		int h   = (int)(time /3600000);
		int m = (int)(time - h*3600000)/60000;
		int s= (int)(time - h*3600000- m*60000)/1000 ;
		String hh = h < 10 ? "0"+h: h+"";
		String mm = m < 10 ? "0"+m: m+"";
		String ss = s < 10 ? "0"+s: s+"";
		arg0.setText(hh+":"+mm+":"+ss);
	}

}
