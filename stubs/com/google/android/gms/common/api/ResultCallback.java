// Stand-in for Google Play services common API (com.google.android.gms.common.api), which can't be had here: ResultCallback (details below).
package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services ResultCallback under its real method name; it extends the
 * obfuscated k, so a PendingResult calls it through k.
 */
public interface ResultCallback extends k {
	void onResult(Result result);

	@Override
	default void a(j result) {
		onResult((Result) result);
	}
}
