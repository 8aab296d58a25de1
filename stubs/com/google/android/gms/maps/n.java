// Stand-in for Google Play services maps (com.google.android.gms.maps), which can't be had here: n (details below).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Play services maps GoogleMap.OnMapLongClickListener under its obfuscated
 * name com.google.android.gms.maps.n: a(LatLng) = onMapLongClick.
 */
public interface n {
	void a(LatLng point);
}
