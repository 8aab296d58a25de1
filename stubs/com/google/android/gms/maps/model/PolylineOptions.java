// Stand-in for Google Play services maps model (com.google.android.gms.maps.model), which can't be had here: PolylineOptions (details below).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services maps PolylineOptions: add(LatLng) / obfuscated a(LatLng),
 * color(int) / a(int), a(float) width.
 */
public final class PolylineOptions {
	final List<LatLng> points = new ArrayList<LatLng>();
	int color = 0xff000000;
	float width = 10.0F;

	public PolylineOptions() {
	}

	public PolylineOptions add(LatLng point) {
		points.add(point);
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions a(LatLng point) {
		return add(point);
	}

	public PolylineOptions a(int color) {
		return color(color);
	}

	/** width(float) */
	public PolylineOptions a(float width) {
		this.width = width;
		return this;
	}
}
