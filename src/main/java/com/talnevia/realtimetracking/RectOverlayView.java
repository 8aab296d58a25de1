/*
 * Overlay view that outlines each face in recording.faces with a 2-pixel green stroke whenever
 * drawEnabled is true, and draws only transparent color otherwise.
 */
package com.talnevia.realtimetracking;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

final class RectOverlayView extends View {
	boolean drawEnabled = false;
	private Paint paint = new Paint();
	private CameraRecording recording;

	public RectOverlayView(CameraRecording recording, Context context) {
		super(context);
		this.recording = recording;
		paint.setColor(Color.GREEN);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
			if (drawEnabled) {
				int width = getWidth();
				int height = getHeight();
				for (int i = 0; i < recording.faces.length; i++) {
					int left = recording.faces[i].rect.left;
					int top = recording.faces[i].rect.top;
					int right = recording.faces[i].rect.right;
					int bottom = recording.faces[i].rect.bottom;
					// Maps face coordinates from the range -1000 to 1000 onto view pixels, so
					// -1000 gives 0 and 1000 gives the full size. For a 1080 px wide view, left =
					// -500 gives 1080*500/2000 = 270. Integer math multiplies before it divides,
					// so results are truncated.
					canvas.drawRect(width * (left + 1000) / 2000, height
							* (top + 1000) / 2000, width * (right + 1000) / 2000,
							height * (bottom + 1000) / 2000, paint);
				}
			} else {
				canvas.drawColor(Color.TRANSPARENT);
			}
	}
}
