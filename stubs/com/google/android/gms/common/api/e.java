// Stand-in for Google Play services common API (com.google.android.gms.common.api), which can't be had here: e (details below).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Stand-in for Google Play services GoogleApiClient under its obfuscated name
 * com.google.android.gms.common.api.e, made by the builder f. Sign-in is not rebuilt: a()
 * (connect) always succeeds, and onConnected reaches the connection callbacks posted on the main
 * thread. The Drive stand-in reads the client's Context to find its folder.
 */
public final class e {
	private final Context context;
	private final List<g> callbacks;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean connected;
	private boolean connecting;

	e(Context context, List<g> callbacks) {
		this.context = context;
		this.callbacks = callbacks;
	}

	/** connect() */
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
				for (g callback : callbacks) {
					callback.a((Bundle) null);
				}
			}
		});
	}

	/** disconnect() */
	public void b() {
		connecting = false;
		connected = false;
	}

	/** isConnected() */
	public boolean c() {
		return connected;
	}

	/** isConnecting() */
	public boolean d() {
		return connecting;
	}

	/** getContext(): the Context the client was built with. */
	public Context getContext() {
		return context;
	}
}
