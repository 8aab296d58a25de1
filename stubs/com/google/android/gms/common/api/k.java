// Stand-in for Google Play services common API (com.google.android.gms.common.api), which can't be had here: k (details below).
package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services ResultCallback under its obfuscated name
 * com.google.android.gms.common.api.k (ResultCallback extends it).
 */
public interface k {
	/** onResult(Result) */
	void a(j result);
}
