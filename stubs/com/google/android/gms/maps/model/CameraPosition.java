// Stand-in for Google Play services maps model (com.google.android.gms.maps.model), which can't be had here: CameraPosition (details below).
package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services maps CameraPosition: target, zoom, tilt and bearing (kept in
 * 0..360); the app
 * reads the zoom under its obfuscated field name b. Built with CameraPosition.Builder (obfuscated
 * com.google.android.gms.maps.model.c).
 */
public final class CameraPosition {
	public final LatLng target;
	public final float zoom;
	public final float tilt;
	public final float bearing;
	/** zoom */
	public final float b;

	/**
	 * Play services throws when the target is null; this stub keeps a null target.
	 */
	public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
		this.target = target;
		this.zoom = zoom;
		// Play services throws for a tilt outside 0..90; this stub keeps any tilt.
		this.tilt = tilt;
		this.bearing = (bearing % 360.0F + 360.0F) % 360.0F;
		this.b = zoom;
	}

	/** Real name of the builder; all its methods are on the obfuscated c. */
	public static final class Builder extends c {
		public Builder() {
		}
	}
}
