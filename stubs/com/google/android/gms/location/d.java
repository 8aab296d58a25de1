// Stand-in for Google Play services location (com.google.android.gms.location), which can't be had here: d (details below).
package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for Google Play services location LocationListener under its obfuscated name
 * com.google.android.gms.location.d.
 */
public interface d {
	/** onLocationChanged(Location) */
	void a(Location location);
}
