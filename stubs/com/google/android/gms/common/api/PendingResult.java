// Stand-in for Google Play services common API (com.google.android.gms.common.api), which can't be had here: PendingResult (details below).
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play services PendingResult. The stand-in's calls do their work when they
 * are made; the result is handed to the callback set with a(k) (setResultCallback), posted on the
 * main thread as Play services does.
 */
public final class PendingResult {
	private final j result;

	public PendingResult(j result) {
		this.result = result;
	}

	/** setResultCallback(ResultCallback) */
	public void a(final k callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.a(result);
			}
		});
	}
}
