// Stand-in for Google Play services maps model (com.google.android.gms.maps.model), which can't be had here: LatLng (details below).
package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services maps LatLng: a point in degrees, latitude kept within -90..90
 * and longitude wrapped into -180..180. The app reads it under both spellings: latitude/longitude
 * and the obfuscated a/b.
 */
public final class LatLng {
	public final double latitude;
	public final double longitude;
	/** latitude */
	public final double a;
	/** longitude */
	public final double b;

	public LatLng(double latitude, double longitude) {
		if (longitude < -180.0D || longitude >= 180.0D) {
			longitude = ((longitude - 180.0D) % 360.0D + 360.0D) % 360.0D - 180.0D;
		}
		this.latitude = Math.max(-90.0D, Math.min(90.0D, latitude));
		this.longitude = longitude;
		this.a = this.latitude;
		this.b = this.longitude;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof LatLng)) {
			return false;
		}
		LatLng other = (LatLng) o;
		return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
	}

	@Override
	public int hashCode() {
		return Double.valueOf(latitude).hashCode() * 31 + Double.valueOf(longitude).hashCode();
	}

	@Override
	public String toString() {
		return "lat/lng: (" + latitude + "," + longitude + ")";
	}
}
