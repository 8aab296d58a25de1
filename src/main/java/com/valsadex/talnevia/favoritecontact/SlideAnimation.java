package com.valsadex.talnevia.favoritecontact;

import android.view.View;

/**
 * Animator that slides the floating view into its drop slot.
 */
final class SlideAnimation extends TimedAnimation {

    /**
     * Initial vertical offset of the floating view from its target.
     */
    private float startY;

    /**
     * Initial horizontal offset of the floating view from the left padding.
     */
    private float startX;

    private DragSortListView listView;

    private int sourcePosition;

    private int targetPosition;

    /**
     * @param dslv         the drag sort list view
     * @param acceleration ignored, the animation always uses 0.5
     * @param duration     the duration in milliseconds
     */
    public SlideAnimation(DragSortListView dslv, float acceleration, int duration) {
        super(dslv, 0.5f, duration);
        listView = dslv;
    }

    /**
     * Returns the y the float view should settle at for its slot. If the source row is scrolled
     * off screen, it cancels the animation and returns -1.
     */
    private int computeTargetY() {
        final int firstPos = listView.getFirstVisiblePosition();
        // Half of the collapsed item height plus the divider. For example, a collapsed height of
        // 40 and a divider of 2 give 21.
        final int otherAdjust = (listView.itemHeightCollapsed + listView.getDividerHeight()) / 2;
        final View sourceView = listView.getChildAt(sourcePosition - firstPos);

        int targetY = -1;
        if (sourceView != null) {
            if (sourcePosition == targetPosition) {
                // Dropping back onto the original slot
                targetY = sourceView.getTop();
            } else if (sourcePosition < targetPosition) {
                // Drop slot lies above the original position
                targetY = sourceView.getTop() - otherAdjust;
            } else {
                // Drop slot lies below the original position
                targetY = sourceView.getBottom() + otherAdjust - listView.floatViewHeight;
            }
        } else {
            // don't know where to go. Cancel is best option
            cancel();
        }

        return targetY;
    }

    @Override
    public final void onStart() {
        // Both positions are read once, but the child view is looked up again every frame because
        // scrolling changes getFirstVisiblePosition.
        sourcePosition = listView.floatPos;
        targetPosition = listView.srcPos;

        listView.dragState = 2;
        // These starting offsets are scaled down towards zero as the slide runs.
        startY = listView.floatLoc.y - computeTargetY();
        startX = listView.floatLoc.x - listView.getPaddingLeft();
    }

    @Override
    public final void onUpdate(float where) {
        final int targetY = computeTargetY();
        final int leftPadding = listView.getPaddingLeft();
        final float offsetY = listView.floatLoc.y - targetY;
        final float offsetX = listView.floatLoc.x - leftPadding;

        float f = 1.0f - where;
        final float fractionX = f;
        final float fractionY = f;

        // Moves the float view only when the scaled offset is smaller than its current offset on
        // either axis, so a frame never pushes it back away from the slot.
        if (fractionY < Math.abs(offsetY / startY)
                || fractionX < Math.abs(offsetX / startX)) {
            listView.floatLoc.y = targetY + (int) (startY * fractionY);
            listView.floatLoc.x = listView.getPaddingLeft()
                    + (int) (startX * fractionX);
            listView.doDragFloatView(true);
        }
    }

    @Override
    public final void onStop() {
        // Runs once, after the final onUpdate(1.0f) has placed the view exactly on its target.
        listView.dropFloatView();
    }
}
