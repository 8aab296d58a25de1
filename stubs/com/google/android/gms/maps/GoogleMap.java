// Stand-in for Google Play services maps (com.google.android.gms.maps), which can't be had here: GoogleMap (details below).
package com.google.android.gms.maps;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.Marker;

/**
 * Stand-in for Google Play services maps GoogleMap (real name). Every method lives on the
 * obfuscated com.google.android.gms.maps.c, which this class extends; here are the map-type
 * constants and the listener types the app reaches by their real names.
 */
public class GoogleMap extends c {
	public static final int MAP_TYPE_NONE = 0;
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_TERRAIN = 3;
	public static final int MAP_TYPE_HYBRID = 4;

	GoogleMap() {
	}

	/** a() = onFinish, b() = onCancel (see maps.i). */
	public interface CancelableCallback extends i {
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMarkerDragListener {
		void onMarkerDragStart(Marker marker);

		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);
	}

	public interface SnapshotReadyCallback {
		void onSnapshotReady(Bitmap snapshot);
	}
}
