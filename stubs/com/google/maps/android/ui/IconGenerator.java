// Stand-in for android-maps-utils (com.google.maps.android.ui), which can't be had here: IconGenerator (details below).
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Stand-in for android-maps-utils IconGenerator: makeIcon(text) draws the text on a rounded bubble
 * in the style's colour, with a pointer at the bottom middle (the anchor, 0.5 / 1.0).
 */
public class IconGenerator {
	private final float density;
	private int style = 1;

	public IconGenerator(Context context) {
		this.density = context.getResources().getDisplayMetrics().density;
	}

	/** 1 default, 2 white, 3 red, 4 blue, 5 green, 6 purple, 7 orange. */
	public void setStyle(int style) {
		this.style = style;
	}

	/** The bubble colour of the current style. */
	public int getStyleColor() {
		switch (style) {
		case 3:
			return 0xffcc0000;
		case 4:
			return 0xff0099cc;
		case 5:
			return 0xff669900;
		case 6:
			return 0xff9933cc;
		case 7:
			return 0xffff8800;
		default:
			return 0xffffffff;
		}
	}

	private int textColor() {
		return style >= 3 && style <= 7 ? Color.WHITE : Color.BLACK;
	}

	public Bitmap makeIcon(String text) {
		if (text == null) {
			text = "";
		}
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(14 * density);
		textPaint.setColor(textColor());
		float padding = 8 * density;
		float pointer = 6 * density;
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		float textHeight = metrics.descent - metrics.ascent;
		int width = Math.max(1, (int) Math.ceil(textPaint.measureText(text) + 2 * padding));
		int bubbleHeight = Math.max(1, (int) Math.ceil(textHeight + 2 * padding));
		Bitmap bitmap = Bitmap.createBitmap(width, bubbleHeight + (int) pointer, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bubblePaint.setColor(getStyleColor());
		canvas.drawRoundRect(new RectF(0, 0, width, bubbleHeight), 4 * density, 4 * density, bubblePaint);
		Path arrow = new Path();
		arrow.moveTo(width / 2f - pointer, bubbleHeight);
		arrow.lineTo(width / 2f + pointer, bubbleHeight);
		arrow.lineTo(width / 2f, bubbleHeight + pointer);
		arrow.close();
		canvas.drawPath(arrow, bubblePaint);

		canvas.drawText(text, padding, padding - metrics.ascent, textPaint);
		return bitmap;
	}

	public float getAnchorU() {
		return 0.5F;
	}

	public float getAnchorV() {
		return 1.0F;
	}
}
