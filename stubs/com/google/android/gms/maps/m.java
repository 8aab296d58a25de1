// Stand-in for Google Play services maps (com.google.android.gms.maps), which can't be had here: m (details below).
package com.google.android.gms.maps;

/**
 * Stand-in for Google Play services maps GoogleMap.OnMapClickListener under its obfuscated name
 * com.google.android.gms.maps.m (called as the app declares it, without the tapped point).
 */
public interface m {
	void a();
}
