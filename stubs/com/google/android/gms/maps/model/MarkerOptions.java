// Stand-in for Google Play services maps model (com.google.android.gms.maps.model), which can't be had here: MarkerOptions (details below).
package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services maps MarkerOptions, with the real setters the app calls
 * (position, icon, anchor, title) and the obfuscated ones: a(LatLng) position, a(BitmapDescriptor)
 * icon, a(float, float) anchor, a(String) title, b(String) snippet.
 */
public final class MarkerOptions {
	LatLng position;
	BitmapDescriptor icon;
	float anchorU = 0.5F;
	float anchorV = 1.0F;
	String title;
	String snippet;

	public MarkerOptions() {
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions anchor(float u, float v) {
		this.anchorU = u;
		this.anchorV = v;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions a(LatLng position) {
		return position(position);
	}

	public MarkerOptions a(BitmapDescriptor icon) {
		return icon(icon);
	}

	public MarkerOptions a(float u, float v) {
		return anchor(u, v);
	}

	public MarkerOptions a(String title) {
		return title(title);
	}

	/** snippet(String) */
	public MarkerOptions b(String snippet) {
		this.snippet = snippet;
		return this;
	}
}
