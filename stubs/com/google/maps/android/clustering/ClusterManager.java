// Stand-in for android-maps-utils (com.google.maps.android.clustering), which can't be had here: ClusterManager (details below).
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;

/**
 * Stand-in for android-maps-utils ClusterManager, with the members the app calls: the constructor
 * and cluster(). The app adds its nearby-contact markers to the map itself (MapActivity.addMarker)
 * and gives this manager no items, so cluster() has no items of its own to group; it leaves the
 * map's markers as they are.
 */
public class ClusterManager {
	private final Context context;
	private final GoogleMap map;

	public ClusterManager(Context context, GoogleMap map) {
		this.context = context;
		this.map = map;
	}

	/** Re-groups this manager's items on the map; it holds none (see above). */
	public void cluster() {
	}
}
