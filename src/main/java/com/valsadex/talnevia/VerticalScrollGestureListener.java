package com.valsadex.talnevia;

import android.view.GestureDetector;
import android.view.MotionEvent;

/*
 * this class handles the vertical scroll detection when user scroll the page up or down
 */
final class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener{ 
	
	
	
    /**
     * The scroll view argument is not kept; the listener holds no state.
     */
    VerticalScrollGestureListener(InterceptingScrollView scrollView)
    {
    	
    }
	
	/**
	 * Returns true only when vertical movement since the last event exceeds horizontal movement;
	 * ties count as horizontal. For example, distanceY 10 and distanceX 4 gives true.
	 */
	@Override
    public final boolean onScroll (MotionEvent e1, MotionEvent e2,
            float distanceX, float distanceY) {

        // Distances are negative in one direction, so both are compared as absolute values.
        if (Math.abs(distanceY) > Math.abs(distanceX)) {
            // scrolling vertically
            return true;
        }
        return false;

}
	
}
