// Stand-in for Google Play services common API (com.google.android.gms.common.api), which can't be had here: GoogleApiClient (details below).
package com.google.android.gms.common.api;

import android.os.Bundle;

/**
 * Stand-in for Google Play services GoogleApiClient, reached here only for its nested
 * ConnectionCallbacks under the real names (the client itself is e, built by f).
 */
public final class GoogleApiClient {
	private GoogleApiClient() {
	}

	/**
	 * GoogleApiClient.ConnectionCallbacks under its real method names; it extends the obfuscated g,
	 * so the client calls it through g.
	 */
	public interface ConnectionCallbacks extends g {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);

		@Override
		default void a(Bundle connectionHint) {
			onConnected(connectionHint);
		}

		@Override
		default void a(int cause) {
			onConnectionSuspended(cause);
		}
	}
}
