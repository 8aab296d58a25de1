// Stand-in for Google Play services maps model (com.google.android.gms.maps.model), which can't be had here: BitmapDescriptor (details below).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for Google Play services maps BitmapDescriptor: a marker image, kept as the drawable
 * resource id or the Bitmap it was made from.
 */
public final class BitmapDescriptor {
	private final int resourceId;
	private final Bitmap bitmap;

	BitmapDescriptor(int resourceId, Bitmap bitmap) {
		this.resourceId = resourceId;
		this.bitmap = bitmap;
	}

	/** The drawable resource id, or 0 when made from a Bitmap. */
	public int getResourceId() {
		return resourceId;
	}

	/** The Bitmap, or null when made from a resource. */
	public Bitmap getBitmap() {
		return bitmap;
	}
}
