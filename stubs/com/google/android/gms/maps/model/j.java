// Stand-in for Google Play services maps model (com.google.android.gms.maps.model), which can't be had here: j (details below).
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for Google Play services maps Marker under its obfuscated name
 * com.google.android.gms.maps.model.j; Marker extends it. A marker keeps its state in memory and
 * sits in its map's marker list until removed.
 */
public class j {
	private final List<? super Marker> onMap;
	LatLng position;
	BitmapDescriptor icon;
	float anchorU;
	float anchorV;
	String title;
	String snippet;
	boolean draggable;
	boolean visible = true;
	boolean infoWindowShown;
	boolean removed;

	j(List<? super Marker> onMap, MarkerOptions options) {
		this.onMap = onMap;
		this.position = options.position;
		this.icon = options.icon;
		this.anchorU = options.anchorU;
		this.anchorV = options.anchorV;
		this.title = options.title;
		this.snippet = options.snippet;
	}

	/** remove() */
	public final void a() {
		removed = true;
		infoWindowShown = false;
		onMap.remove(this);
	}

	/** setPosition(LatLng) */
	public final void a(LatLng position) {
		this.position = position;
	}

	/** getPosition() */
	public final LatLng b() {
		return position;
	}

	/** getTitle() */
	public final String c() {
		return title;
	}

	/** setTitle(String) */
	public final void a(String title) {
		this.title = title;
	}

	/** setSnippet(String) */
	public final void b(String snippet) {
		this.snippet = snippet;
	}

	/** setDraggable(boolean) */
	public final void a(boolean draggable) {
		this.draggable = draggable;
	}

	/** showInfoWindow(): only one info window is open on a map at a time. */
	public final void d() {
		if (removed) {
			return;
		}
		for (Object other : onMap) {
			((j) other).infoWindowShown = false;
		}
		infoWindowShown = true;
	}

	/** isVisible(): true while the marker is shown on its map (not hidden, not removed). */
	public final boolean e() {
		return visible && !removed;
	}
}
