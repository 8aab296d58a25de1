/*
 * On a user drag, sets the chronometer to the seek position and seeks the video to the first
 * recorded fix at or after that position. It then rebuilds the shared points, trail, routeLines
 * and seekOffsets lists from that fix onward. The old animator is replaced by one over the
 * remaining points and map.c() is called. When playing, the new route is drawn at once; when
 * paused, drawing waits for routeRedrawPending. The fromUser check ignores progress set by
 * VideoProgressUpdater.
 */
package com.talnevia.realtimetracking;

import android.widget.SeekBar;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	private RealTimeVideoRecordingNavigation navigation;

	VideoSeekBarListener(RealTimeVideoRecordingNavigation realTimeVideoRecordingNavigation) {
		this.navigation = realTimeVideoRecordingNavigation;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if(fromUser){
			navigation.chronometer.reset();
			navigation.chronometer.setCurrentTime(-progress);
			if(navigation.playing)
				navigation.chronometer.start();
			else {
				// While paused, the text is written directly; for example, progress 65000 gives
				// h=0, m=1 and s=5, shown as 00:01:05.
				int h   = progress /3600000;
				int m = (progress - h*3600000)/60000;
				int s= (progress - h*3600000- m*60000)/1000 ;
				String hh = h < 10 ? "0"+h: h+"";
				String mm = m < 10 ? "0"+m: m+"";
				String ss = s < 10 ? "0"+s: s+"";
				navigation.chronometer.setText(hh+":"+mm+":"+ss);
			}

			navigation.routeLines = new ArrayList<Long>();
			navigation.points = new ArrayList<LatLng>();
			navigation.seekOffsets = new ArrayList<Integer>();
			navigation.trail = new ArrayList<Integer>();

			// Example: fixes at 0, 4000 and 9000 with progress 5000 give seekOffsets [4000], so
			// savedPosition is indexOf(5000 + 4000), which is 2.
			for(int i = 0;i<navigation.startMarkers.size();i++){
				if((navigation.startMarkers.get(i)-progress)>=0)
					navigation.seekOffsets.add(navigation.startMarkers.get(i)-progress);
			}
			// If progress is past the last fix, seekOffsets is empty and the last fix is taken.
			navigation.savedPosition = navigation.seekOffsets.isEmpty() ? navigation.startMarkers.size() - 1
					: navigation.startMarkers.indexOf(progress + Collections.min(navigation.seekOffsets));

			try {
				// startMarkers and trackArray were filled in the same loop, so one index refers to
				// the same fix in both; the video seeks to that fix's raw timepast.
				JSONObject seekPoint = navigation.trackArray.getJSONObject(navigation.savedPosition);
				long time = seekPoint.getLong("timepast");
				navigation.videoView.seekTo((int)time);
				if(navigation.playing)
					navigation.videoView.start();
			} catch (JSONException e) {
				e.printStackTrace();
			}



			// Only fixes from savedPosition onward are kept, so the marker restarts at the chosen
			// fix.
			for(int i = navigation.savedPosition;i<navigation.trackArray.length();i++) {

				try {
					JSONObject trackPoint = navigation.trackArray.getJSONObject(i);
					String latitude = trackPoint.getString("latitude");
					String longitude = trackPoint.getString("longtitude");
					LatLng latlng = new LatLng(Double.parseDouble(latitude),
							Double.parseDouble(longitude));
					navigation.points.add(latlng);
					navigation.trail.add(Math.round(trackPoint.getLong("timepast") / 1000));
					// routeLines stores each fix's timepast negated.
					navigation.routeLines.add(-trackPoint.getLong("timepast"));

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// restart playback task
			navigation.playbackTask.resetAnimation();
			// The old animator's pending ticks are removed before it is replaced, so it does not
			// keep moving a marker over the old route.
			navigation.playbackTask.stopAnimation();
			navigation.playbackTask = new VideoNavigationRouteAnimator(navigation, navigation.points);
			navigation.map.c();

			// When playing, the route is drawn now and any earlier pending redraw is cleared.
			if(navigation.playing){
				navigation.playbackTask.startAnimation(true);
				navigation.routeRedrawPending = false;
			} else {
				// While paused, routeRedrawPending makes the next play press call startAnimation,
				// which draws the new route.
				navigation.routeRedrawPending = true;
			}

		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}


}
