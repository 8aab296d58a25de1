// Stand-in for Google Play services common API (com.google.android.gms.common.api), which can't be had here: g (details below).
package com.google.android.gms.common.api;

import android.os.Bundle;

/**
 * Stand-in for Google Play services GoogleApiClient.ConnectionCallbacks under its obfuscated name
 * com.google.android.gms.common.api.g (GoogleApiClient.ConnectionCallbacks extends it).
 */
public interface g {
	/** onConnected(Bundle connectionHint) */
	void a(Bundle connectionHint);

	/** onConnectionSuspended(int cause) */
	void a(int cause);
}
