package com.valsadex.talnevia.favoritecontact;

import android.os.SystemClock;

/**
 * Animation base class.
 */
class TimedAnimation implements Runnable {

    /**
     * The list view.
     */
    private DragSortListView listView;

    /**
     * True if the animation was cancelled.
     */
    private boolean cancelled;

    /**
     * The internal clock.
     */
    protected long startTime;

    /**
     * The duration of the animation in milliseconds.
     */
    private float duration;

    /**
     * The fraction of the duration spent accelerating (and decelerating).
     */
    private float acceleration;

    /**
     * Factor of the first, accelerating part of the curve (y = a*x^2).
     */
    private float accelFactor;

    /**
     * Offset and factor of the linear middle part of the curve.
     */
    private float linearOffset, linearFactor;

    /**
     * Factor of the last, decelerating part of the curve.
     */
    private float decelFactor;

    /**
     * Instantiates a new timed animation.
     *
     * @param listView     the drag sort list view
     * @param acceleration the fraction of the duration spent accelerating
     * @param duration     the duration
     */
    public TimedAnimation(DragSortListView listView, float acceleration, int duration) {
        this.listView = listView;
        this.acceleration = acceleration;
        this.duration = duration;
        // The curve rises quadratically up to acceleration, is linear in the middle, and eases out
        // quadratically. With 0.5: factor 2, percent 0.25 gives 0.125 and 0.75 gives 0.875.
        // Acceleration 0 or 1 divides by zero.
        decelFactor = accelFactor = 1.0f / (2.0f * acceleration * (1.0f - this.acceleration));
        // These values make the pieces meet. For acceleration 0.25, both the quadratic and the
        // linear part give 0.1667 at percent 0.25.
        linearOffset = acceleration / (2.0f * (acceleration - 1.0f));
        linearFactor = 1.0f / (1.0f - acceleration);
    }

    /**
     * Starts the animation.
     */
    public final void start() {
        // Set before onStart so that a subclass may read or reset it there.
        startTime = SystemClock.uptimeMillis();
        cancelled = false;
        onStart();
        // Each run posts itself again, giving one frame per message-queue turn until the end or a
        // cancel.
        listView.post(this);
    }

    /**
     * On start. Called on the main thread.
     */
    public void onStart() {
    }

    /**
     * On update. Called on the main thread.
     *
     * @param where the fraction from the start to end positions,
     *              results in range [0, 1].
     */
    public void onUpdate(float where) {
    }

    /**
     * On stop. Called on the main thread.
     */
    public void onStop() {
    }

    /**
     * Cancels the animation.
     */
    public final void cancel() {
        // Only stops later frames; onStop is not called after a cancel.
        cancelled = true;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {

        if (cancelled) {
            return;
        }

        float percent = (SystemClock.uptimeMillis() - startTime) / duration;

        // The last frame always passes exactly 1.0, and then onStop runs once.
        if (percent >= 1.0f) {
            onUpdate(1.0f);
            onStop();
            return;
        }

        float where;
        if (percent < acceleration) {
            where = accelFactor * percent * percent;
        } else if (percent < 1.0f - acceleration) {
            where = linearOffset + linearFactor * percent;
        } else {
            where = 1.0f - (decelFactor * (percent - 1.0f) * (percent - 1.0f));
        }

        onUpdate(where);

        listView.post(this);
    }
}
