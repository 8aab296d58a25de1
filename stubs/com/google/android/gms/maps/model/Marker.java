// Stand-in for Google Play services maps model (com.google.android.gms.maps.model), which can't be had here: Marker (details below).
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for Google Play services maps Marker (real name; the obfuscated
 * com.google.android.gms.maps.model.j holds the state and the obfuscated methods). Made by
 * GoogleMap.addMarker / a(MarkerOptions).
 */
public final class Marker extends j {

	/** Made by the map, which passes the list of its markers that this one sits in. */
	public Marker(List<? super Marker> onMap, MarkerOptions options) {
		super(onMap, options);
	}

	public void setPosition(LatLng position) {
		a(position);
	}

	public LatLng getPosition() {
		return position;
	}

	public void remove() {
		a();
	}

	public void showInfoWindow() {
		d();
	}

	public void hideInfoWindow() {
		infoWindowShown = false;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public float getAnchorU() {
		return anchorU;
	}

	public float getAnchorV() {
		return anchorV;
	}

	public boolean isDraggable() {
		return draggable;
	}

	public boolean isVisible() {
		return visible;
	}

	/** True once removed from the map (by remove() or the map's clear()). */
	public boolean isRemoved() {
		return removed;
	}
}
