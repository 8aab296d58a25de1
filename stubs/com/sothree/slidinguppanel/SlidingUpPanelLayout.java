// Stand-in for AndroidSlidingUpPanel 2.0.x's SlidingUpPanelLayout (com.sothree.slidinguppanel), which can't
// be had here: a FrameLayout whose last child is a panel at the bottom. Collapsed, the panel shows
// panelHeight pixels; expanded by a fraction, it shows that fraction more of the rest of its height; it can
// be hidden and shown, and dragged up and down when sliding is enabled.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingUpPanelLayout extends FrameLayout {

	/**
	 * Starts at 0 px, unlike the real default of 68 dp.
	 */
	private int panelHeight;
	private float slideOffset;
	private boolean slidingEnabled = true;
	private boolean dragging;
	private float downY;
	private float downOffset;
	private final int touchSlop;

	public SlidingUpPanelLayout(Context context) {
		this(context, null);
	}

	public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	private View panel() {
		// The real layout throws unless it has exactly two children; here the last child is the
		// panel.
		return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
	}

	public void hidePanel() {
		View panel = panel();
		if (panel != null)
			panel.setVisibility(View.GONE);
	}

	public void showPanel() {
		View panel = panel();
		if (panel != null)
			panel.setVisibility(View.VISIBLE);
		requestLayout();
	}

	/** Expands the panel to slideOffset (0 = collapsed, 1 = fully open). */
	public void expandPanel(float slideOffset) {
		this.slideOffset = Math.max(0, Math.min(1, slideOffset));
		requestLayout();
	}

	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
	}

	/** The height in pixels the collapsed panel shows. */
	public void setPanelHeight(int height) {
		panelHeight = height;
		requestLayout();
	}

	private int slideRange(View panel) {
		return Math.max(0, panel.getMeasuredHeight() - panelHeight);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		View panel = panel();
		if (panel == null || panel.getVisibility() == View.GONE)
			return;
		int shown = Math.min(panel.getMeasuredHeight(), panelHeight + (int) (slideOffset * slideRange(panel)));
		int panelTop = bottom - top - getPaddingBottom() - shown;
		panel.layout(panel.getLeft(), panelTop, panel.getLeft() + panel.getMeasuredWidth(),
				panelTop + panel.getMeasuredHeight());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		View panel = panel();
		if (!slidingEnabled || panel == null || panel.getVisibility() != View.VISIBLE)
			return false;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragging = false;
			downY = event.getY();
			downOffset = slideOffset;
			return false;
		case MotionEvent.ACTION_MOVE:
			if (downY >= panel.getTop() && Math.abs(event.getY() - downY) > touchSlop)
				dragging = true;
			return dragging;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View panel = panel();
		if (!dragging || panel == null)
			return super.onTouchEvent(event);
		int range = slideRange(panel);
		if (range > 0)
			expandPanel(downOffset + (downY - event.getY()) / range);
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
			dragging = false;
		return true;
	}
}
