// Stand-in for Google Play services maps (com.google.android.gms.maps), which can't be had here: b (details below).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Play services maps CameraUpdateFactory under its obfuscated name
 * com.google.android.gms.maps.b; CameraUpdateFactory extends it.
 */
public class b {
	b() {
	}

	/** newLatLngZoom(LatLng, float) */
	public static CameraUpdate a(LatLng target, float zoom) {
		return new CameraUpdate(target, zoom);
	}

	/** newCameraPosition(CameraPosition) */
	public static CameraUpdate a(CameraPosition position) {
		return new CameraUpdate(position);
	}
}
