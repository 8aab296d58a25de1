// Stand-in for Google Play services location (com.google.android.gms.location), which can't be had here: LocationClient (details below).
package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for Google Play services LocationClient under its real name, as CameraActivity calls
 * it. The work is done by the obfuscated com.google.android.gms.common.b (which is final), so
 * this class hands each call on to one.
 */
public class LocationClient {
	private final com.google.android.gms.common.b client;

	public LocationClient(Context context, com.google.android.gms.common.c connectionCallbacks,
			com.google.android.gms.common.d failedListener) {
		client = new com.google.android.gms.common.b(context, connectionCallbacks, failedListener);
	}

	public void connect() {
		client.a();
	}

	public void disconnect() {
		client.b();
	}

	public boolean isConnected() {
		return client.c();
	}

	public void requestLocationUpdates(LocationRequest request, d listener) {
		client.a(request, listener);
	}

	public void removeLocationUpdates(d listener) {
		client.a(listener);
	}
}
