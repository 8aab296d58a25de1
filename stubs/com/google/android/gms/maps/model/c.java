// Stand-in for Google Play services maps model (com.google.android.gms.maps.model), which can't be had here: c (details below).
package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services maps CameraPosition.Builder under its obfuscated name
 * com.google.android.gms.maps.model.c; CameraPosition.Builder extends it. Both spellings:
 * target / a(LatLng), c(float) bearing, b(float) tilt, a(float) zoom, build / a().
 */
public class c {
	private LatLng target;
	private float zoom;
	private float tilt;
	private float bearing;

	public c() {
	}

	public final c target(LatLng target) {
		this.target = target;
		return this;
	}

	public final c a(LatLng target) {
		return target(target);
	}

	/** bearing(float) */
	public final c c(float bearing) {
		this.bearing = bearing;
		return this;
	}

	/** tilt(float) */
	public final c b(float tilt) {
		this.tilt = tilt;
		return this;
	}

	/** zoom(float) */
	public final c a(float zoom) {
		this.zoom = zoom;
		return this;
	}

	public final CameraPosition build() {
		// Play services throws here for a null target; this stub builds anyway.
		return new CameraPosition(target, zoom, tilt, bearing);
	}

	/** build() */
	public final CameraPosition a() {
		return build();
	}
}
