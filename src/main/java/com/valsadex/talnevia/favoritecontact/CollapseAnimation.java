package com.valsadex.talnevia.favoritecontact;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animator that collapses the slot of a removed item and slides the floating view away.
 */
final class CollapseAnimation extends TimedAnimation {

    /**
     * The listview.
     */
    private DragSortListView listView;

    /**
     * The fixed source height.
     */
    private int srcFixedHeight = -1;

    /**
     * The fixed dst height.
     */
    private int dstFixedHeight = -1;

    /**
     * The source position.
     */
    private int srcPosition;

    /**
     * The dst position.
     */
    private int dstPosition;

    /**
     * The source height range to remove (height to zero).
     */
    private float srcHeightRange;

    /**
     * The dst height range to remove (height to zero).
     */
    private float dstHeightRange;

    /**
     * The floating view x position.
     */
    private float floatX;

    /**
     * Instantiates a new collapse animation.
     *
     * @param listView     the drag sort list view
     * @param acceleration ignored, the animation always uses 0.5
     * @param duration     the duration
     */
    public CollapseAnimation(DragSortListView listView, float acceleration, int duration) {
        super(listView, 0.5f, duration);
        this.listView = listView;
    }

    @Override
    public final void onStart() {
        // Reset on every start so heights measured in an earlier run are not reused.
        srcFixedHeight = -1;
        dstFixedHeight = -1;

        // The two slots whose heights are collapsed. They may be the same position.
        srcPosition = listView.firstExpPos;
        dstPosition = listView.secondExpPos;

        listView.dragState = 1;

        floatX = listView.floatLoc.x;

        if (listView.useRemoveVelocity) {
            // Speeds are in pixels per second. For example, a width of 500 gives a default speed
            // of 1000 and a minimum of 2000.
            final float w = 2.0f * listView.getWidth();
            if (listView.removeVelocityX == 0f) {
                // No velocity yet: slide towards the side the float-view is on.
                listView.removeVelocityX = floatX < 0f ? -w : w;
            } else {
                // Make sure the float-view leaves the list at a minimum speed.
                final float minVelocity = 2.0f * w;
                if (listView.removeVelocityX < 0f && listView.removeVelocityX > -minVelocity) {
                    listView.removeVelocityX = -minVelocity;
                } else if (listView.removeVelocityX > 0f && listView.removeVelocityX < minVelocity) {
                    listView.removeVelocityX = minVelocity;
                }
            }
        } else {
            // Without a velocity the float view disappears at once, and only the slot collapse is
            // animated.
            listView.destroyFloatView();
        }
    }

    @Override
    public final void onUpdate(float where) {
        final float fraction = 1.0f - where;

        final int first = listView.getFirstVisiblePosition();
        final int dst = dstPosition;

        View view = listView.getChildAt(srcPosition - first);

        if (listView.useRemoveVelocity) {
            // Seconds since the previous frame, because startTime is reset after every sliding
            // frame.
            float dt = (SystemClock.uptimeMillis() - startTime) / 1000f;

            if (Float.compare(dt, 0.f) == 0) {
                // don't change anything if time has not passed
                return;
            }
            // dx is the distance the float view should slide in dt time
            float dx = listView.removeVelocityX * dt;

            final int width = listView.getWidth();

            // accelerate the slide
            listView.removeVelocityX += (dt * width * (listView.removeVelocityX > 0f ? 1f : -1f));

            floatX += dx;
            listView.floatLoc.x = (int) floatX;

            // Keep sliding while the float view is still within the list width.
            if (floatX < width && floatX > -width) {
                startTime = SystemClock.uptimeMillis();
                listView.doDragFloatView(true);
                return;
            }
        }

        // Shrink the first expanded slot.
        if (view != null) {
            // Measured once per run: the fixed height of the row plus the extra height that the
            // collapse removes.
            if (srcFixedHeight == -1) {
                srcFixedHeight = listView.getChildHeight(srcPosition, view, false);
                srcHeightRange = view.getHeight() - srcFixedHeight;
            }

            // At least 1 px of extra height is kept. For example, a range of 80 at fraction 0.25
            // gives 20, and fraction 0 gives 1.
            int blank = Math.max(
                    (int) (srcHeightRange * fraction), 1);

            final ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = srcFixedHeight + blank;
            view.setLayoutParams(lp);
        }

        // When both expanded slots are the same row, it is shrunk only once.
        if (dst != srcPosition) {
            view = listView.getChildAt(dst - first);

            // Shrink the second expanded slot as well.
            if (view != null) {
                if (dstFixedHeight == -1) {
                    dstFixedHeight = listView.getChildHeight(dstPosition, view, false);
                    dstHeightRange = view.getHeight() - dstFixedHeight;
                }

                int blank = Math.max(
                        (int) (dstHeightRange * fraction), 1);

                final ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.height = blank + dstFixedHeight;
                view.setLayoutParams(lp);
            }
        }
    }

    @Override
    public final void onStop() {
        // Called after the final frame, when each slot is left at its fixed height plus 1 px.
        listView.doRemoveItem();
    }
}
