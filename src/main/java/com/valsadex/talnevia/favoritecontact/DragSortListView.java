package com.valsadex.talnevia.favoritecontact;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows are dragged after a long press: dropped on another row they are moved there
 * (ItemMoveListener), swiped sideways out of the list they are removed (OnRemoveListener).
 * The dragged row is drawn as a floating image; SlideAnimation settles it into its drop slot,
 * CollapseAnimation slides it out and collapses its slot.
 */
public class DragSortListView extends ListView {

    /** Drag states: 0 idle, 1 removing, 2 dropping, 3 dragging. */
    int dragState;

    /** Height in px a collapsed slot keeps. */
    int itemHeightCollapsed = 1;

    /** Height of the floating view. */
    int floatViewHeight;

    /** Position of the slot under the floating view. */
    int floatPos;

    /** Position of the dragged row. */
    int srcPos;

    /** Slots collapsed when a row is removed. */
    int firstExpPos, secondExpPos;

    /** Top-left corner of the floating view, in list coordinates. */
    Point floatLoc = new Point();

    /** Whether a removed floating view slides out with removeVelocityX. */
    boolean useRemoveVelocity;

    /** Horizontal speed of the removed floating view, px per second. */
    float removeVelocityX;

    private ItemMoveListener dropListener;

    private OnRemoveListener removeListener;

    /**
     * Holds the last three measured row heights; it is cleared at each drag start so heights from
     * an earlier layout are not reused.
     */
    private final IntLruCache childHeightCache = new IntLruCache(this, 3);

    private final SlideAnimation dropAnimation = new SlideAnimation(this, 0.5f, 150);

    private final CollapseAnimation removeAnimation = new CollapseAnimation(this, 0.5f, 150);

    private final GestureDetector gestureDetector;

    private final Paint floatPaint = new Paint();

    private Bitmap floatBitmap;

    /** The dragged row's view, hidden while its image floats, and its own layout height. */
    private View hiddenView;
    private int hiddenViewHeight;

    private int touchOffsetX, touchOffsetY;

    private VelocityTracker velocityTracker;

    private ListAdapter observedAdapter;

    /** A change of the data (the remove dialog's answer) shows the collapsed row again. */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            restoreHiddenView();
        }

        @Override
        public void onInvalidated() {
            restoreHiddenView();
        }
    };

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Paint alpha runs from 0 to 255, so 200 lets the rows under the floating image show
        // through a little.
        floatPaint.setAlpha(200);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                startDrag(e);
            }
        });
    }

    public void setDropListener(ItemMoveListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(OnRemoveListener listener) {
        removeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered so its data changes can no longer restore a row of this
        // list.
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        super.setAdapter(adapter);
    }

    /**
     * Lifts the row under the long press into a floating image.
     */
    private void startDrag(MotionEvent e) {
        // A long press during a drag or its animation is ignored, so only one row floats at a
        // time.
        if (dragState != 0) {
            return;
        }
        int position = pointToPosition((int) e.getX(), (int) e.getY());
        if (position == INVALID_POSITION) {
            return;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        // Bitmap.createBitmap throws on a zero width or height, so a row not yet laid out cannot
        // be lifted.
        if (row == null || row.getWidth() == 0 || row.getHeight() == 0) {
            return;
        }
        floatBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(floatBitmap));
        floatViewHeight = row.getHeight();
        floatLoc.set(row.getLeft(), row.getTop());
        touchOffsetX = (int) e.getX() - row.getLeft();
        touchOffsetY = (int) e.getY() - row.getTop();
        srcPos = position;
        floatPos = position;
        removeVelocityX = 0f;
        useRemoveVelocity = false;
        childHeightCache.clear();
        hiddenView = row;
        // Keeps the row's own layout height; a remove collapse changes it, and restoreHiddenView
        // puts this value back.
        hiddenViewHeight = row.getLayoutParams().height;
        // INVISIBLE, not GONE, so the row keeps its slot while its image floats.
        row.setVisibility(View.INVISIBLE);
        dragState = 3;
        velocityTracker = VelocityTracker.obtain();

        // The list itself forgets the press, so no click or scroll follows the drag.
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Long presses are only looked for while idle; this is the one path that starts a drag.
        if (dragState == 0) {
            gestureDetector.onTouchEvent(ev);
            return super.dispatchTouchEvent(ev);
        }
        // In states 1 and 2 (the animations) touches are swallowed without moving anything.
        if (dragState == 3) {
            velocityTracker.addMovement(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    floatLoc.x = (int) ev.getX() - touchOffsetX;
                    floatLoc.y = (int) ev.getY() - touchOffsetY;
                    doDragFloatView(false);
                    break;
                case MotionEvent.ACTION_UP:
                    // 1000 gives the speed in px per second, the unit removeVelocityX is kept in.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    finishDrag(velocityX);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    finishDrag(0f);
                    break;
                default:
                    break;
            }
        }
        // Touches during a drag or its animation belong to the floating view.
        return true;
    }

    /**
     * Removes the row when it was pulled more than a third of the width sideways (or flung
     * sideways), otherwise drops it on the slot under it.
     */
    private void finishDrag(float velocityX) {
        velocityTracker.recycle();
        velocityTracker = null;
        // The sideways pull, counted from the left padding, where the row's left edge starts.
        int dx = floatLoc.x - getPaddingLeft();
        // With a width of 600, the row is removed past 200 px of pull, or past 100 px when flung
        // faster than 600 px per second.
        boolean flung = Math.abs(velocityX) > getWidth() && Math.abs(dx) > getWidth() / 6;
        if (Math.abs(dx) > getWidth() / 3 || flung) {
            useRemoveVelocity = true;
            removeVelocityX = velocityX;
            // Both collapsed slots are the dragged row's own, so only that one slot shrinks.
            firstExpPos = srcPos;
            secondExpPos = srcPos;
            removeAnimation.start();
        } else {
            dropAnimation.start();
        }
    }

    /**
     * Moves the floating view to floatLoc and finds the slot under its middle.
     */
    void doDragFloatView(boolean forceInvalidate) {
        // The slot is chosen by the floating view's vertical middle, not by the finger.
        int middle = floatLoc.y + floatViewHeight / 2;
        int first = getFirstVisiblePosition();
        int count = getChildCount();
        if (dragState == 3 && count > 0) {
            int pos = floatPos;
            // Above the first visible row or below the last, the nearest visible row is used. In
            // the gaps between rows, floatPos stays as it was.
            if (middle < getChildAt(0).getTop()) {
                pos = first;
            } else if (middle >= getChildAt(count - 1).getBottom()) {
                pos = first + count - 1;
            } else {
                for (int i = 0; i < count; i++) {
                    View child = getChildAt(i);
                    if (middle >= child.getTop() && middle < child.getBottom()) {
                        pos = first + i;
                        break;
                    }
                }
            }
            // Clamped to the adapter's range; with an empty adapter, getCount() - 1 is -1 and the
            // result is 0.
            floatPos = Math.max(0, Math.min(pos, getCount() - 1));
        }
        invalidate();
    }

    /**
     * Called by SlideAnimation when the floating view has settled: the row is moved.
     */
    void dropFloatView() {
        int from = srcPos;
        int to = floatPos;
        destroyFloatView();
        restoreHiddenView();
        dragState = 0;
        if (dropListener != null) {
            dropListener.onMove(from, to);
        }
    }

    /**
     * Called by CollapseAnimation when the slot has collapsed: the row is removed. The slot stays
     * collapsed until the adapter's data changes.
     */
    void doRemoveItem() {
        // dragState is set to 0 before the listener runs, so a data change it causes restores the
        // hidden row through dataObserver.
        int which = srcPos;
        destroyFloatView();
        dragState = 0;
        if (removeListener != null) {
            removeListener.onRemove(which);
        } else {
            restoreHiddenView();
        }
    }

    /**
     * Drops the floating image.
     */
    void destroyFloatView() {
        floatBitmap = null;
        invalidate();
    }

    /**
     * Height of a row without any collapse applied; the dragged row counts as empty.
     */
    int getChildHeight(int position, View child, boolean invalidChildHeight) {
        // The dragged row counts as empty because its image floats elsewhere.
        if (position == srcPos) {
            return 0;
        }
        if (invalidChildHeight) {
            childHeightCache.clear();
        }
        int height = childHeightCache.get(position);
        // -1 is treated as not cached; the row is measured and the height stored.
        if (height == -1) {
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // A fixed layout height is measured exactly; otherwise the row gets its natural
            // height.
            if (lp != null && lp.height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            }
            child.measure(widthSpec, heightSpec);
            height = child.getMeasuredHeight();
            childHeightCache.put(position, height);
        }
        return height;
    }

    private void restoreHiddenView() {
        // Only once idle, so a data change during a drag does not show the row under its floating
        // image.
        if (hiddenView != null && dragState == 0) {
            ViewGroup.LayoutParams lp = hiddenView.getLayoutParams();
            lp.height = hiddenViewHeight;
            hiddenView.setLayoutParams(lp);
            hiddenView.setVisibility(View.VISIBLE);
            hiddenView = null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the image floats above every row.
        super.dispatchDraw(canvas);
        if (floatBitmap != null) {
            canvas.drawBitmap(floatBitmap, floatLoc.x, floatLoc.y, floatPaint);
        }
    }
}
