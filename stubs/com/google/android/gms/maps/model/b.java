// Stand-in for Google Play services maps model (com.google.android.gms.maps.model), which can't be had here: b (details below).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for Google Play services maps BitmapDescriptorFactory under its obfuscated name
 * com.google.android.gms.maps.model.b; BitmapDescriptorFactory extends it.
 */
public class b {
	b() {
	}

	/** fromResource(int) */
	public static BitmapDescriptor a(int resourceId) {
		// Play services throws here until maps are initialized; this stub never does.
		return new BitmapDescriptor(resourceId, null);
	}

	/** fromBitmap(Bitmap) */
	public static BitmapDescriptor a(Bitmap bitmap) {
		return new BitmapDescriptor(0, bitmap);
	}
}
