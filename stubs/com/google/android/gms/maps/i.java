// Stand-in for Google Play services maps (com.google.android.gms.maps), which can't be had here: i (details below).
package com.google.android.gms.maps;

/**
 * Stand-in for Google Play services maps GoogleMap.CancelableCallback under its obfuscated name
 * com.google.android.gms.maps.i; GoogleMap.CancelableCallback extends it.
 */
public interface i {
	/** onFinish() */
	void a();

	/** onCancel() */
	void b();
}
