/*
 * When a pager page is selected, stops and drops the running route and step animators and then
 * draws again. Page 0 animates the whole route from routePoints; any other page decodes that tab's
 * encoded polyline into stepPoints and animates only that step. Stopping the old animators first
 * removes their pending runs from mainHandler before new ones start.
 */
package com.valsadex.talnevia.drawpath;

import android.support.v4.view.ViewPager;

final class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
	
	private Navigation navigation;
	
	PagerPageChangeListener(Navigation navigation) {
		this.navigation = navigation;
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {}
	
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
	
	@Override
	public final void onPageSelected(int position) {
		navigation.map.c();
		
		// stop removes this animator's pending runs from mainHandler, and the field is set to null
		// so the next selection skips it.
		if (navigation.routeAnimator != null) {
			navigation.routeAnimator.restart();
			navigation.routeAnimator.stop();
            navigation.routeAnimator = null;
        }
		
		if (navigation.stepAnimator != null) {
			navigation.stepAnimator.restart();
		}
		
		if (navigation.stepPoints != null) {
			navigation.stepPoints.clear();
		}
		
		if (navigation.stepAnimator != null) {
			navigation.stepAnimator.stop();
            navigation.stepAnimator = null;
        }
		// The first page shows the whole route, the others a single step
		if (position == 0) {
			// A new animator is built on each selection; showRoute returns without drawing when
			// the list has fewer than two points.
			navigation.routeAnimator = new RouteAnimator(navigation, navigation.routePoints);
			navigation.routeAnimator.showRoute(true);
		} else {
			// The cast requires every pagerItems entry after index 0 to be a RouteTab.
			String encoded = ((RouteTab)navigation.pagerItems.get(position)).encodedPoints;
			navigation.stepPoints = null;
			navigation.stepPoints = Navigation.decodePolyline(navigation, encoded);
			navigation.stepAnimator = new RouteAnimator(navigation, navigation.stepPoints);
			navigation.stepAnimator.showRoute(true);
		}
	}
}
