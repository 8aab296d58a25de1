package com.valsadex.talnevia.util;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * A Chronometer that keeps its elapsed time when stopped and goes on from there when started
 * again.
 */
public class PausableChronometer extends Chronometer {

	private long elapsedWhenStopped;
	private boolean running;

	public PausableChronometer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void start() {
		// The base is set back by the time counted before the stop, so the display goes on from
		// there. A start while running keeps the base.
		if (!running) {
			setBase(SystemClock.elapsedRealtime() - elapsedWhenStopped);
			running = true;
		}
		super.start();
	}

	@Override
	public void stop() {
		super.stop();
		if (running) {
			elapsedWhenStopped = SystemClock.elapsedRealtime() - getBase();
			running = false;
		}
	}

	/** Sets the elapsed time back to zero. */
	public void reset() {
		setBase(SystemClock.elapsedRealtime());
		elapsedWhenStopped = 0;
	}

	/**
	 * Sets the base to now plus the given milliseconds, so a negative value means that much time
	 * has already elapsed.
	 */
	public void setCurrentTime(long time) {
		setBase(SystemClock.elapsedRealtime() + time);
		// setCurrentTime(-5000) puts the base 5 s in the past and keeps 5000 ms for the next
		// start.
		elapsedWhenStopped = -time;
	}
}
