/*
 * Draws black at alpha 0x33 over the whole layout, after and so above its children, while it is
 * pressed.
 */
package com.valsadex.talnevia.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that draws a translucent highlight over its child while it is pressed.
 */
public class MaterialRippleLayout extends FrameLayout {

	private final Paint highlight = new Paint();

	public MaterialRippleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		highlight.setColor(0x33000000);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Pressing and releasing changes the drawable state; the redraw adds or removes the
		// highlight.
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (isPressed()) {
			canvas.drawRect(0, 0, getWidth(), getHeight(), highlight);
		}
	}
}
