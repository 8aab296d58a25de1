/*
 * Draws a column of section labels down the right edge when fast scroll is enabled and the adapter
 * is a SectionIndexer, and turns touches in that column into jumps. draw and selectSectionAt both
 * split the height inside the padding into equal slots, one per section, so the slot a label is
 * drawn in is the slot a touch there maps back to. A press that lands in the column is taken from
 * the rows by onInterceptTouchEvent, and from then until the finger lifts each move selects the
 * section under it.
 */
package com.valsadex.talnevia.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A ListView that, with fast scroll enabled, draws the sections of its SectionIndexer adapter
 * (A-Z) in a column on the right; touching a section there jumps to its first row.
 */
public class IndexableListView extends ListView {

	/**
	 * Set by setFastScrollEnabled; while it is false nothing is drawn and no touch counts as in
	 * the index.
	 */
	private boolean indexEnabled;
	/**
	 * True from a down inside the column until the up or cancel, so moves that leave the column
	 * keep selecting.
	 */
	private boolean indexing;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float indexWidth;

	public IndexableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		indexWidth = 20 * density;
		textPaint.setColor(0xFF757575);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(11 * density);
	}

	/** Shows or hides the section index, which is this list's fast scroller. */
	@Override
	public void setFastScrollEnabled(boolean enabled) {
		// Does not call super, so ListView's own fast scroller is not switched on here.
		indexEnabled = enabled;
		invalidate();
	}

	private SectionIndexer getIndexer() {
		ListAdapter adapter = getAdapter();
		return adapter instanceof SectionIndexer ? (SectionIndexer) adapter : null;
	}

	private Object[] getSections() {
		SectionIndexer indexer = getIndexer();
		return indexer == null ? null : indexer.getSections();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Object[] sections = indexEnabled ? getSections() : null;
		if (sections == null || sections.length == 0) {
			return;
		}
		float top = getPaddingTop();
		// For example, 500 px high with 10 px padding top and bottom and 26 sections gives slots
		// of 480 / 26, about 18.5 px.
		float slot = (getHeight() - top - getPaddingBottom()) / sections.length;
		float x = getWidth() - indexWidth / 2;
		// ascent is negative, so this offset moves the baseline down by half the text height and
		// centres each label on its slot's middle.
		float centre = -(textPaint.descent() + textPaint.ascent()) / 2;
		for (int i = 0; i < sections.length; i++) {
			canvas.drawText(String.valueOf(sections[i]), x, top + slot * i + slot / 2 + centre,
					textPaint);
		}
	}

	private boolean inIndex(MotionEvent event) {
		return indexEnabled && getSections() != null && event.getX() >= getWidth() - indexWidth;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Claiming the down keeps the rows under the column from taking the press; the events
		// after it come to onTouchEvent.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && inIndex(event)) {
			return true;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			indexing = inIndex(event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (indexing) {
				selectSectionAt(event.getY());
				indexing = false;
				return true;
			}
			break;
		default:
			break;
		}
		// Also reached for the down itself and for moves, so the list jumps as soon as the column
		// is touched and then follows the finger.
		if (indexing) {
			selectSectionAt(event.getY());
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void selectSectionAt(float y) {
		SectionIndexer indexer = getIndexer();
		Object[] sections = getSections();
		if (sections == null || sections.length == 0) {
			return;
		}
		float top = getPaddingTop();
		float slot = (getHeight() - top - getPaddingBottom()) / sections.length;
		// With the slots above, y = 100 gives (100 - 10) / 18.5 = 4.9, truncated to section 4; a y
		// above or below the slots is clamped to the first or last section.
		int section = (int) ((y - top) / slot);
		section = Math.max(0, Math.min(sections.length - 1, section));
		setSelection(indexer.getPositionForSection(section));
	}
}
