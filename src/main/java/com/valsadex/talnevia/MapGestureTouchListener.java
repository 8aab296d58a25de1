/*
 * Passes every touch event on its view to the given GestureDetector and returns false, leaving the
 * event unconsumed so the map view still receives it.
 */
package com.valsadex.talnevia;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class MapGestureTouchListener implements View.OnTouchListener{
	private final GestureDetector detector;

	MapGestureTouchListener(MapActivity activity,GestureDetector detector){
		this.detector = detector;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		detector.onTouchEvent(event);
		return false;
	}

}
