// Stand-in for Google Play services maps (com.google.android.gms.maps), which can't be had here: CameraUpdateFactory (details below).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Play services maps CameraUpdateFactory (real names; the obfuscated
 * com.google.android.gms.maps.b holds the same factories).
 */
public final class CameraUpdateFactory extends b {
	private CameraUpdateFactory() {
	}

	/**
	 * Needs no maps initialization, unlike Play services.
	 */
	public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
		return b.a(target, zoom);
	}

	public static CameraUpdate newCameraPosition(CameraPosition position) {
		return b.a(position);
	}
}
