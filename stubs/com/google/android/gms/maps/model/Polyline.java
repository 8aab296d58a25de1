// Stand-in for Google Play services maps model (com.google.android.gms.maps.model), which can't be had here: Polyline (details below).
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for Google Play services maps Polyline (real name; the obfuscated
 * com.google.android.gms.maps.model.m holds the state and the obfuscated methods). Made by
 * GoogleMap.addPolyline / a(PolylineOptions).
 */
public final class Polyline extends m {

	/** Made by the map, which passes the list of its polylines that this one sits in. */
	public Polyline(List<? super Polyline> onMap, PolylineOptions options) {
		super(onMap, options);
	}

	public List<LatLng> getPoints() {
		return b();
	}

	public void setPoints(List points) {
		a(points);
	}

	public void remove() {
		a();
	}

	public int getColor() {
		return color;
	}

	public float getWidth() {
		return width;
	}

	/** True once removed from the map (by remove() or the map's clear()). */
	public boolean isRemoved() {
		return removed;
	}
}
