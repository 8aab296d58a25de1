package com.valsadex.res;

import com.valsadex.locationsaverfinal.R;

/**
 * The attribute arrays of FlowLayout and its LayoutParams (declared in res/values/attrs.xml).
 */
public final class Styleable {

	/** 0 horizontalSpacing, 1 verticalSpacing, 2 orientation, 3 debugDraw. */
	public static final int[] FlowLayout = R.styleable.FlowLayout;

	/** 0 layout_newLine, 1 layout_horizontalSpacing, 2 layout_verticalSpacing. */
	public static final int[] FlowLayout_LayoutParams = R.styleable.FlowLayout_LayoutParams;
}
