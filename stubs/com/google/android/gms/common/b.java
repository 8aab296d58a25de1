// Stand-in for Google Play services common (com.google.android.gms.common), which can't be had here: b (details below).
package com.google.android.gms.common;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play services LocationClient under its obfuscated name
 * com.google.android.gms.common.b. It hands on to Android's LocationManager: a() connect reports
 * success to the connection callbacks (posted on the main thread), a(LocationRequest, listener)
 * registers with the GPS and network providers that exist, and every fix they deliver reaches
 * the listener's a(Location).
 */
public class b {
	private final LocationManager locationManager;
	private final c connectionCallbacks;
	private final d failedListener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<com.google.android.gms.location.d, LocationListener> listeners =
			new HashMap<com.google.android.gms.location.d, LocationListener>();
	private boolean connected;
	private boolean connecting;

	public b(Context context, c connectionCallbacks, d failedListener) {
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.connectionCallbacks = connectionCallbacks;
		this.failedListener = failedListener;
	}

	/** connect(): succeeds; o_() (onConnected) runs on the main thread. */
	public void a() {
		if (connected || connecting) {
			return;
		}
		connecting = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!connecting) {
					return;
				}
				connecting = false;
				connected = true;
				connectionCallbacks.o_();
			}
		});
	}

	/** disconnect(): drops every location request of this client. */
	public void b() {
		for (LocationListener forwarder : listeners.values()) {
			locationManager.removeUpdates(forwarder);
		}
		listeners.clear();
		connecting = false;
		connected = false;
	}

	/** isConnected() */
	public boolean c() {
		return connected;
	}

	/** requestLocationUpdates(LocationRequest, LocationListener) */
	public void a(LocationRequest request, final com.google.android.gms.location.d listener) {
		if (!connected) {
			throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
		}
		a(listener);
		LocationListener forwarder = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.a(location);
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}
		};
		List<String> providers = locationManager.getAllProviders();
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			if (providers.contains(provider)) {
				// The request's fastest interval becomes the minimum time between fixes and the
				// minimum distance is always 0. The request's other settings are ignored, unlike
				// Play services, which honours them.
				locationManager.requestLocationUpdates(provider, request.getFastestInterval(), 0.0F,
						forwarder, Looper.getMainLooper());
			}
		}
		listeners.put(listener, forwarder);
	}

	/** removeLocationUpdates(LocationListener) */
	public void a(com.google.android.gms.location.d listener) {
		LocationListener forwarder = listeners.remove(listener);
		if (forwarder != null) {
			locationManager.removeUpdates(forwarder);
		}
	}
}
