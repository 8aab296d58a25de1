// Stand-in for Google Play services common API (com.google.android.gms.common.api), which can't be had here: f (details below).
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services GoogleApiClient.Builder under its obfuscated name
 * com.google.android.gms.common.api.f. Connecting always succeeds here, so the failure listener is
 * taken but never called.
 */
public final class f {
	private final Context context;
	private final List<g> callbacks = new ArrayList<g>();

	public f(Context context) {
		this.context = context;
	}

	/** addApi(Api) */
	public f a(Api api) {
		return this;
	}

	/** addScope(Scope) */
	public f a(Scope scope) {
		return this;
	}

	/** addConnectionCallbacks(ConnectionCallbacks) */
	public f a(g callback) {
		callbacks.add(callback);
		return this;
	}

	/** addOnConnectionFailedListener(OnConnectionFailedListener) */
	public f a(com.google.android.gms.common.d listener) {
		return this;
	}

	/** build() */
	public e a() {
		return new e(context, callbacks);
	}
}
