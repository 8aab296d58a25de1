/*
 * A ScrollView that can ask its parent not to intercept touches while its intercepting flag is on,
 * and that gives up that hold when the user drags downward while already scrolled to the top.
 * setIsIntercepting and the drag check each update the flag and the parent's disallow state
 * together.
 */
package com.valsadex.talnevia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class InterceptingScrollView extends ScrollView {

	private boolean intercepting = false;
	private float downX = 0.0f;
	private float downY = 0.0f;
	private GestureDetector gestureDetector;
	
	public InterceptingScrollView(Context context) {
		super(context);
	}

	public InterceptingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor, the one used when inflating from XML, creates the gesture
		// detector and removes the fading edge.
		gestureDetector = new GestureDetector(context,
				new VerticalScrollGestureListener(this));
		setFadingEdgeLength(0);
	}
	
	public InterceptingScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
    @Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
    	super.onInterceptTouchEvent(event);
    	getParent().requestDisallowInterceptTouchEvent(intercepting);
    	if (event.getAction() == MotionEvent.ACTION_DOWN) {
    		downX = event.getX();
    	  	downY = event.getY();
    	}
    	boolean intercepted = super.onInterceptTouchEvent(event);
		// Because of &&, the gesture detector sees an event only when ScrollView itself would
		// intercept it.
		return intercepted && gestureDetector.onTouchEvent(event);
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean touchEventReturnValue = true;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
        	// Example: a down at y 50 moving 10 sideways to y 90 is 40 down against 10 across, so
        	// at scroll 0 the parent may intercept again; downY comes from onInterceptTouchEvent.
        	if ((event.getY() - downY > Math.abs(event.getX() - downX)) 
        			&& (this.getScrollY() <= 0.0f)) {
        		if (intercepting) {
        			intercepting = false;
        			getParent().requestDisallowInterceptTouchEvent(intercepting);
        		}
        	}
        }
        touchEventReturnValue &= super.onTouchEvent(event);
        return touchEventReturnValue;
    }
	
	public void setIsIntercepting(boolean intercepting) {
        this.intercepting = intercepting;
        getParent().requestDisallowInterceptTouchEvent(intercepting);
    }
}
