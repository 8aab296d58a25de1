// Stand-in for Google Play services common (com.google.android.gms.common), which can't be had here: d (details below).
package com.google.android.gms.common;

/**
 * Stand-in for Google Play services OnConnectionFailedListener under its obfuscated name
 * com.google.android.gms.common.d.
 */
public interface d {
	/** onConnectionFailed(ConnectionResult) */
	void a(a result);
}
