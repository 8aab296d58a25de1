package com.valsadex.talnevia.util;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The drawer icon of the action bar: three bars (the drawer is closed) that turn into an arrow
 * (the drawer is open) as the offset goes from 0 to 1. While turning, the icon spins half a turn;
 * when flipped it spins back the other way, so opening and closing both turn the same way round.
 */
public class ActionBarIconDrawable extends Drawable {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private final int size;
	private float offset;
	private boolean flipped;

	/**
	 * @param rounded whether the bars have round ends
	 */
	public ActionBarIconDrawable(Resources resources, boolean rounded) {
		float density = resources.getDisplayMetrics().density;
		// A 24 dp square, e.g. 72 px at density 3.
		size = Math.round(24 * density);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2 * density);
		paint.setStrokeCap(rounded ? Paint.Cap.ROUND : Paint.Cap.BUTT);
		paint.setColor(0xFF000000);
	}

	public void setColor(int color) {
		paint.setColor(color);
		invalidateSelf();
	}

	/** Sets which way the icon spins; true once the drawer is open. */
	public void setFlipped(boolean flipped) {
		this.flipped = flipped;
		invalidateSelf();
	}

	/** Sets how far the bars have turned into the arrow, from 0 to 1. */
	public void setOffset(float offset) {
		// Out-of-range offsets are clamped, so 1.2 draws the full arrow.
		this.offset = Math.max(0f, Math.min(1f, offset));
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		// One unit is 1/24 of the smaller side: 48 px bounds give 2 px per unit.
		float unit = Math.min(bounds.width(), bounds.height()) / 24f;
		float p = offset;
		// The bars in a 24-unit box centred on 0,0; the arrow points right here and ends up
		// pointing left after the half turn.
		float half = 9f * unit;
		float gap = 6f * unit;
		float head = 7f * unit;
		path.rewind();
		// top bar: from the left end of a bar to the upper stroke of the arrow head
		path.moveTo(lerp(-half, half - head, p), lerp(-gap, -head, p));
		path.lineTo(half, lerp(-gap, 0f, p));
		// middle bar: the arrow shaft
		path.moveTo(-half, 0f);
		path.lineTo(lerp(half, half - unit, p), 0f);
		// bottom bar: the lower stroke of the arrow head
		path.moveTo(lerp(-half, half - head, p), lerp(gap, head, p));
		path.lineTo(half, lerp(gap, 0f, p));

		canvas.save();
		canvas.translate(bounds.exactCenterX(), bounds.exactCenterY());
		// Unflipped, the angle goes from 0 to 180 as p rises. Flipped, it goes from 180 to 360 as
		// p falls back to 0, so both turns run the same way round.
		canvas.rotate(flipped ? 360f - 180f * p : 180f * p);
		canvas.drawPath(path, paint);
		canvas.restore();
	}

	private static float lerp(float from, float to, float t) {
		return from + (to - from) * t;
	}

	@Override
	public int getIntrinsicWidth() {
		return size;
	}

	@Override
	public int getIntrinsicHeight() {
		return size;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		// Translucent because the anti-aliased strokes leave most of the bounds transparent.
		return PixelFormat.TRANSLUCENT;
	}
}
