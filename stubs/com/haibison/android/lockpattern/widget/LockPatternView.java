// Stand-in for android-lockpattern (Hai Bison) v3's pattern grid, which can't be had here: a 3x3 grid
// drawn in code; a touch drag records the cells it passes (indexes 0-8, row by row).
package com.haibison.android.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LockPatternView extends View {

	/** Told when a pattern has been drawn (finger lifted). */
	public interface OnPatternListener {
		void onPatternDetected(List<Integer> pattern);
	}

	private final List<Integer> pattern = new ArrayList<Integer>();
	private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnPatternListener listener;
	private boolean stealthMode;
	private float lastX, lastY;
	private boolean drawing;

	public LockPatternView(Context context) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		cellPaint.setColor(0xFF888888);
		selectedPaint.setColor(0xFF33B5E5);
		linePaint.setColor(0xFF33B5E5);
		linePaint.setStrokeWidth(6 * density);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	public void setStealthMode(boolean stealth) {
		stealthMode = stealth;
		invalidate();
	}

	/** Test hook: enters a pattern (cell indexes 0-8) as if drawn, and tells the listener. */
	public void setPattern(List<Integer> cells) {
		pattern.clear();
		for (Integer cell : cells)
			addCell(cell);
		drawing = false;
		invalidate();
		// The real view's setPattern only shows a pattern and never calls the listener; this one
		// does.
		firePattern();
	}

	/** The pattern last drawn (cell indexes). */
	public List<Integer> getPattern() {
		return new ArrayList<Integer>(pattern);
	}

	public void clearPattern() {
		pattern.clear();
		drawing = false;
		invalidate();
	}

	private void addCell(int cell) {
		if (cell >= 0 && cell < 9 && !pattern.contains(cell))
			pattern.add(cell);
	}

	private void firePattern() {
		if (listener != null && !pattern.isEmpty())
			listener.onPatternDetected(new ArrayList<Integer>(pattern));
	}

	private float cellSize() {
		return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	private float centerX(int cell) {
		return getPaddingLeft() + (cell % 3 + 0.5f) * cellSize();
	}

	private float centerY(int cell) {
		return getPaddingTop() + (cell / 3 + 0.5f) * cellSize();
	}

	/** The cell whose dot is under (x, y), or -1. */
	private int cellAt(float x, float y) {
		float size = cellSize();
		for (int cell = 0; cell < 9; cell++) {
			float dx = x - centerX(cell), dy = y - centerY(cell);
			if (dx * dx + dy * dy <= size * size / 9)
				return cell;
		}
		return -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pattern.clear();
			drawing = true;
			// fall through
		case MotionEvent.ACTION_MOVE:
			// The real view also adds a skipped dot lying between two dots (0 then 2 adds 1); this
			// stub does not.
			addCell(cellAt(event.getX(), event.getY()));
			lastX = event.getX();
			lastY = event.getY();
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			drawing = false;
			invalidate();
			firePattern();
			return true;
		case MotionEvent.ACTION_CANCEL:
			clearPattern();
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int preferred = (int) (300 * getResources().getDisplayMetrics().density);
		int width = resolveSize(preferred, widthMeasureSpec);
		int height = resolveSize(preferred, heightMeasureSpec);
		int size = Math.min(width, height);
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = cellSize();
		if (!stealthMode && !pattern.isEmpty()) {
			for (int i = 1; i < pattern.size(); i++)
				canvas.drawLine(centerX(pattern.get(i - 1)), centerY(pattern.get(i - 1)),
						centerX(pattern.get(i)), centerY(pattern.get(i)), linePaint);
			if (drawing) {
				int last = pattern.get(pattern.size() - 1);
				canvas.drawLine(centerX(last), centerY(last), lastX, lastY, linePaint);
			}
		}
		for (int cell = 0; cell < 9; cell++) {
			boolean selected = !stealthMode && pattern.contains(cell);
			canvas.drawCircle(centerX(cell), centerY(cell), size / 8,
					selected ? selectedPaint : cellPaint);
		}
	}
}
