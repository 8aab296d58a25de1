// Stand-in for Google Play services maps (com.google.android.gms.maps), which can't be had here: CameraUpdate (details below).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Play services maps CameraUpdate: a camera move made by CameraUpdateFactory
 * (maps.b), either to a whole CameraPosition or to a target with a zoom (NaN keeps the zoom).
 */
public final class CameraUpdate {
	/**
	 * These bounds are fixed; a real map's zoom limits vary with map type and place.
	 */
	static final float MIN_ZOOM = 2.0F;
	static final float MAX_ZOOM = 21.0F;

	private final CameraPosition position;
	private final LatLng target;
	private final float zoom;

	CameraUpdate(CameraPosition position) {
		this.position = position;
		this.target = null;
		this.zoom = Float.NaN;
	}

	CameraUpdate(LatLng target, float zoom) {
		this.position = null;
		this.target = target;
		this.zoom = zoom;
	}

	/** The camera after this move from the current one; zoom is kept within the map's levels. */
	CameraPosition apply(CameraPosition current) {
		if (position != null) {
			return new CameraPosition(position.target, clampZoom(position.zoom), position.tilt,
					position.bearing);
		}
		return new CameraPosition(target, Float.isNaN(zoom) ? current.zoom : clampZoom(zoom),
				current.tilt, current.bearing);
	}

	private static float clampZoom(float zoom) {
		return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
	}
}
