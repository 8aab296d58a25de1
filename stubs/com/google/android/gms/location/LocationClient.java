// Stand-in for Google Play services location (com.google.android.gms.location), which can't be had here: LocationClient (details below).
package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for Google Play services LocationClient under its real name, as CameraActivity calls
 * it: the obfuscated com.google.android.gms.common.b under the real member names.
 */
public class LocationClient extends com.google.android.gms.common.b {

	public LocationClient(Context context, com.google.android.gms.common.c connectionCallbacks,
			com.google.android.gms.common.d failedListener) {
		super(context, connectionCallbacks, failedListener);
	}

	public void connect() {
		a();
	}

	public void disconnect() {
		b();
	}

	public boolean isConnected() {
		return c();
	}

	public void requestLocationUpdates(LocationRequest request, d listener) {
		a(request, listener);
	}

	public void removeLocationUpdates(d listener) {
		a(listener);
	}
}
