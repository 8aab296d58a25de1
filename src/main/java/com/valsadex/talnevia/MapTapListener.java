/*
 * Each call to a() calls c() on the shared MapActivity.map, hides the sliding panel and hides the
 * bottom layout if it is visible.
 */
package com.valsadex.talnevia;

import android.view.View;

final class MapTapListener implements com.google.android.gms.maps.m {
	private MapActivity activity;

	MapTapListener(MapActivity activity){
		this.activity = activity;
	}

	@Override
	public final void a() {
		MapActivity.map.c();
		activity.slidingLayout.hidePanel();
		if(activity.bottomLayout.getVisibility() == View.VISIBLE){
			activity.bottomLayout.setVisibility(View.GONE);
		}
	}

}
