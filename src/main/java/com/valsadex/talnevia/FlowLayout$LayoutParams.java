package com.valsadex.talnevia;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.valsadex.res.Styleable;

/**
 * Per-child spacing and break options, plus the position that FlowLayout.onMeasure computes for
 * the child.
 */
public class FlowLayout$LayoutParams extends ViewGroup.LayoutParams {

	/**
	 * -1 marks a spacing as not set, so an explicit 0 can still override the layout spacing.
	 * Because of this, a spacing of exactly -1px cannot be expressed.
	 */
	private static int unsetValue = (int) -1;
	int posX;
    int posY;
    int spaceRight = unsetValue;
    int spaceBottom = unsetValue;
    boolean breakLine = false;
    
    public FlowLayout$LayoutParams(int width, int height) {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }
    
    /**
     * The TypedArray is recycled in finally even if a read throws.
     */
    public FlowLayout$LayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.FlowLayout_LayoutParams);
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
	 * Spacings stay unset and breakLine stays false with this constructor.
	 */
	public FlowLayout$LayoutParams(ViewGroup.LayoutParams source) {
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
