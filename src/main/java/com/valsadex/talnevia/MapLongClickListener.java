/*
 * Each call to a(LatLng) creates a new MarkerWithRefreshTask on the activity with the yourlocation
 * string and executes it with that LatLng.
 */
package com.valsadex.talnevia;

import com.google.android.gms.maps.model.LatLng;
import com.valsadex.locationsaverfinal.R;

final class MapLongClickListener implements com.google.android.gms.maps.n{
	private MapActivity activity;

	MapLongClickListener(MapActivity activity){
		this.activity = activity;
	}

	@Override
	public final void a(LatLng latLng) {
		new MarkerWithRefreshTask(activity, activity.getResources().getString(R.string.yourlocation)).execute(latLng);
	}

}
