// Stand-in for Google Play services maps model (com.google.android.gms.maps.model), which can't be had here: m (details below).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services maps Polyline under its obfuscated name
 * com.google.android.gms.maps.model.m; Polyline extends it. Keeps its points, colour and width,
 * and sits in its map's polyline list until removed.
 */
public class m {
	private final List<? super Polyline> onMap;
	List<LatLng> points;
	int color;
	float width;
	boolean removed;

	m(List<? super Polyline> onMap, PolylineOptions options) {
		this.onMap = onMap;
		this.points = new ArrayList<LatLng>(options.points);
		this.color = options.color;
		this.width = options.width;
	}

	/** remove() */
	public final void a() {
		removed = true;
		onMap.remove(this);
	}

	/** getPoints(): a copy the caller may change and hand back through a(List). */
	public final List<LatLng> b() {
		return new ArrayList<LatLng>(points);
	}

	/** setPoints(List) */
	public final void a(List points) {
		this.points = new ArrayList<LatLng>(points);
	}
}
