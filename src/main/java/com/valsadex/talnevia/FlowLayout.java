/*
 * Lays out children in wrapping lines: in horizontal orientation items go left to right and wrap
 * to a new row, otherwise they go top to bottom and wrap to a new column. onMeasure does the work,
 * measuring each visible child, choosing its line and storing its top-left corner in its
 * FlowLayout.LayoutParams; onLayout then only places children at those stored corners. The spacing
 * after a child comes from its own attributes when set, else from the layout-wide values, and a
 * child can force a new line. With debug drawing on, drawChild paints the spacing and breaks over
 * each child.
 */
package com.valsadex.talnevia;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valsadex.locationsaverfinal.R;

public class FlowLayout extends ViewGroup {

	/**
	 * Gaps in pixels after each child along a row and between rows, used when a child sets no
	 * spacing of its own.
	 */
	private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    /**
     * 0 equals LinearLayout.HORIZONTAL; any other value is treated as vertical flow when measuring
     * and drawing.
     */
    private int orientation = 0;
    private boolean debugDraw = false;

    public FlowLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Paint for the debug overlay: anti-aliased with a 2 px stroke.
     */
    private static Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(2f);
        return paint;
    }

    /**
     * Reads the layout-level attributes by position in the FlowLayout styleable; a missing
     * attribute keeps the default passed to its getter, and recycle in finally releases the
     * TypedArray even if a read throws.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);

        try {
            // indices: 0 horizontal spacing, 1 vertical spacing, 2 orientation, 3 debug drawing
            horizontalSpacing = attributes.getDimensionPixelSize(0, 0);
            verticalSpacing = attributes.getDimensionPixelSize(1,
                0);
            orientation = attributes.getInteger(2, 0);
            debugDraw = attributes.getBoolean(3, false);
        } finally {
            attributes.recycle();
        }
    }

    /**
     * Measuring, layout and drawing cast every child's params to FlowLayout.LayoutParams, so other
     * types are rejected here and converted through generateLayoutParams(source).
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The child is drawn first so the overlay lands on top of it, and super's result is
        // returned unchanged.
        boolean more = super.drawChild(canvas, child, drawingTime);
        if (debugDraw) {
            Paint spacingPaint = createPaint(Color.YELLOW);

            Paint horizontalPaint = createPaint(Color.GREEN);

            Paint breakPaint = createPaint(Color.RED);

            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            if (lp.spaceRight > 0) {
                float x = child.getRight();
                float y = child.getTop() + child.getHeight() / 2f;
                canvas.drawLine(x, y, x + lp.spaceRight, y, spacingPaint);
                canvas.drawLine(x + lp.spaceRight - 4.0f, y - 4.0f, x + lp.spaceRight, y, spacingPaint);
                canvas.drawLine(x + lp.spaceRight - 4.0f, y + 4.0f, x + lp.spaceRight, y, spacingPaint);
            } else if (horizontalSpacing > 0) {
                float x = child.getRight();
                float y = child.getTop() + child.getHeight() / 2f;
                canvas.drawLine(x, y, x + horizontalSpacing, y, horizontalPaint);
                canvas.drawLine(x + horizontalSpacing - 4.0f, y - 4.0f, x + horizontalSpacing, y,
                	horizontalPaint);
                canvas.drawLine(x + horizontalSpacing - 4.0f, y + 4.0f, x + horizontalSpacing, y,
                    horizontalPaint);
            }

            // The same arrow pointing down from the middle of the bottom edge, drawn in yellow for
            // a per-child gap and in green for the layout-wide gap.
            if (lp.spaceBottom > 0) {
                float x = child.getLeft() + child.getWidth() / 2f;
                float y = child.getBottom();
                canvas.drawLine(x, y, x, y + lp.spaceBottom, spacingPaint);
                canvas.drawLine(x - 4.0f, y + lp.spaceBottom - 4.0f, x, y + lp.spaceBottom, spacingPaint);
                canvas.drawLine(x + 4.0f, y + lp.spaceBottom - 4.0f, x, y + lp.spaceBottom, spacingPaint);
            } else if (verticalSpacing > 0) {
                float x = child.getLeft() + child.getWidth() / 2f;
                float y = child.getBottom();
                canvas.drawLine(x, y, x, y + verticalSpacing, horizontalPaint);
                canvas.drawLine(x - 4.0f, y + verticalSpacing - 4.0f, x, y + verticalSpacing,
                	horizontalPaint);
                canvas.drawLine(x + 4.0f, y + verticalSpacing - 4.0f, x, y + verticalSpacing,
                	horizontalPaint);
            }

            // A red 12 px tick marks a forced break at the child's leading edge: its left side in
            // horizontal flow, its top in vertical flow.
            if (lp.breakLine) {
                if (orientation == LinearLayout.HORIZONTAL) {
                    float x = child.getLeft();
                    float y = child.getTop() + child.getHeight() / 2f;
                    canvas.drawLine(x, y - 6f, x, y + 6f, breakPaint);
                } else {
                    float x = child.getLeft() + child.getWidth() / 2f;
                    float y = child.getTop();
                    canvas.drawLine(x - 6f, y, x + 6f, y, breakPaint);
                }
            }
        }
        return more;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams source) {
        return new LayoutParams(source);
    }

    /**
     * Applies the positions that the last onMeasure stored and keeps each measured size; GONE
     * children, which onMeasure skips, are still laid out at their previous posX/posY.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            child.layout(lp.posX, lp.posY,
                         lp.posX + child.getMeasuredWidth(),
                         lp.posY + child.getMeasuredHeight());
        }
    }

    /**
     * The main axis is width in horizontal mode and height otherwise. posx runs along the current
     * line, posy is the line's offset across it, lineh is the line's thickness plus spacing and
     * lineThickness is the thickness alone. Example, horizontal, 100 px content width, spacings 10
     * and 5, three 40×20 children: the first two sit at x 0 and 50, with the second ending at 90.
     * The third would end at 140, so it wraps to x 0, y 25, and the content size is 90×45.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int myWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int myHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int size;
        int mode;
        // The main-axis limit and its mode decide wrapping; with UNSPECIFIED only a forced break
        // starts a new line.
        if (orientation == LinearLayout.HORIZONTAL) {
            size = myWidth;
            mode = modeWidth;
        } else {
            size = myHeight;
            mode = modeHeight;
        }

        int posx = 0;
        int posy = 0;
        int lineThickness = 0;
        int lineh = 0;
        int maxx = 0;
        int maxy = 0;

        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != View.GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // Each child is measured against the whole parent spec minus padding, not against
                // the space left on its line.
                child.measure(
                    getChildMeasureSpec(
                        widthMeasureSpec,
                        getPaddingLeft() + getPaddingRight(),
                        lp.width),
                    getChildMeasureSpec(
                        heightMeasureSpec,
                        getPaddingTop() + getPaddingBottom(),
                        lp.height));

                int childHorizontalSpacing;
                int childVerticalSpacing;
                // A child's own spacing wins only when it was set; unset reads as -1.
                if (lp.hasSpaceRight()) {
                    childHorizontalSpacing = lp.spaceRight;
                } else {
                    childHorizontalSpacing = horizontalSpacing;
                }
                if (lp.hasSpaceBottom()) {
                    childVerticalSpacing = lp.spaceBottom;
                } else {
                    childVerticalSpacing = verticalSpacing;
                }

                int childw = child.getMeasuredWidth();
                int childh = child.getMeasuredHeight();
                int childs;
                int childos;
                int spacing;
                int ospacing;
                // Maps width and height onto main (childs) and cross (childos) axes so the rest of
                // the loop does not depend on orientation.
                if (orientation == LinearLayout.HORIZONTAL) {
                    childs = childw;
                    childos = childh;
                    spacing = childHorizontalSpacing;
                    ospacing = childVerticalSpacing;
                } else {
                    childs = childh;
                    childos = childw;
                    spacing = childVerticalSpacing;
                    ospacing = childHorizontalSpacing;
                }

                // itemLength is where this child would end; the fit test uses it without the
                // trailing spacing, so the gap after the last item of a line is never counted
                // against the limit.
                int itemLength = posx + childs;
                posx = itemLength + spacing;
                // start a new line on a forced break or when the item does not fit the limited size
                if (lp.breakLine || (mode != MeasureSpec.UNSPECIFIED && itemLength > size)) {
                    // A wrap restarts the main axis at this child and moves posy by the previous
                    // line's thickness plus spacing; for the first child lineh is still 0, so posy
                    // stays 0 and no empty line opens.
                    posx = childs + spacing;
                    posy += lineh;
                    lineThickness = childos;
                    lineh = childos + ospacing;
                    itemLength = childs;
                }
                // lineh includes the cross spacing and lineThickness does not, so the last line
                // adds no trailing gap to the total.
                lineh = Math.max(lineh, childos + ospacing);
                lineThickness = Math.max(lineThickness, childos);

                int childX;
                int childY;
                if (orientation == LinearLayout.HORIZONTAL) {
                    // itemLength - childs is the child's start along the line, shifted by padding
                    // into the content area.
                    childX = getPaddingLeft() + itemLength - childs;
                    childY = getPaddingTop() + posy;
                } else {
                    childX = getPaddingLeft() + posy;
                    childY = getPaddingTop() + itemLength - childh;
                }

                lp.setPosition(childX, childY);
                maxx = Math.max(maxx, itemLength);
                // posy only grows and the current line is the last one, so the cross extent is its
                // offset plus its thickness.
                maxy = posy + lineThickness;
            }
        }

        int width;
        int height;
        // width and height here hold the main-axis and cross-axis totals, so in vertical mode the
        // top and bottom padding go with the main axis.
        if (orientation == LinearLayout.HORIZONTAL) {
            width = getPaddingLeft() + getPaddingRight() + maxx;
            height = getPaddingBottom() + getPaddingTop() + maxy;
        } else {
            width = getPaddingBottom() + getPaddingTop() + maxx;
            height = getPaddingLeft() + getPaddingRight() + maxy;
        }

        // resolveSize keeps the spec size for EXACTLY and clamps to it for AT_MOST; in vertical
        // mode the totals are swapped back to screen width and height.
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(
                resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
        } else {
            setMeasuredDimension(
                resolveSize(height, widthMeasureSpec),
                resolveSize(width, heightMeasureSpec));
        }
    }

    /**
     * Per-child settings read by measuring and debug drawing, plus the corner that onMeasure
     * stores for onLayout.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

		/**
		 * -1 marks a spacing as not set, so the layout-wide value applies.
		 */
		private static int unsetValue = -1;
		int posX;
        int posY;
        int spaceRight = unsetValue;
        int spaceBottom = unsetValue;
        boolean breakLine = false;
        
        /**
         * Gives WRAP_CONTENT in both directions, with no spacing set and no forced break.
         */
        public LayoutParams(int width, int height) {
            super(WRAP_CONTENT, WRAP_CONTENT);
        }
        
        /**
         * Reads the child's attributes by position in the FlowLayout_LayoutParams styleable;
         * missing spacings stay -1 and breakLine stays false.
         */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
            try {
                // indices: 0 break line, 1 horizontal spacing, 2 vertical spacing
                spaceRight = attributes.getDimensionPixelSize(1, unsetValue);
                spaceBottom = attributes.getDimensionPixelSize(2, unsetValue);
                breakLine = attributes.getBoolean(0, false);
            } finally {
                attributes.recycle();
            }
        }

		/**
		 * Copies only width and height from another params type, so spacing stays unset and no
		 * break is forced.
		 */
		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
		
		public final void setPosition(int x, int y) {
            this.posX = x;
            this.posY = y;
        }

        public final boolean hasSpaceRight() {
            return spaceRight != unsetValue;
        }

        public final boolean hasSpaceBottom() {
            return spaceBottom != unsetValue;
        }
    }
}
