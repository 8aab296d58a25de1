// Stand-in for Google Play services maps model (com.google.android.gms.maps.model), which can't be had here: BitmapDescriptorFactory (details below).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for Google Play services maps BitmapDescriptorFactory (real names; the obfuscated
 * com.google.android.gms.maps.model.b holds the same factories).
 */
public final class BitmapDescriptorFactory extends b {
	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return b.a(resourceId);
	}

	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return b.a(bitmap);
	}
}
