// Stand-in for Google Play services common (com.google.android.gms.common), which can't be had here: c (details below).
package com.google.android.gms.common;

/**
 * Stand-in for Google Play services GooglePlayServicesClient.ConnectionCallbacks under its
 * obfuscated name com.google.android.gms.common.c (as the app declares it, onConnected has no
 * Bundle).
 */
public interface c {
	/** onConnected() */
	void o_();

	/** onDisconnected() */
	void b();
}
