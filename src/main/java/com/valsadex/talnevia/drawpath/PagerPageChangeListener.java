package com.valsadex.talnevia.drawpath;

import android.support.v4.view.ViewPager;

/**
 * Redraws the map for the selected page, stopping and clearing any running animation first.
 */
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
		// Clears the map before new polylines and markers are added.
		navigation.map.c();
		
		if (navigation.stepOne != null) {
			navigation.stepOne.restart();
			navigation.stepOne.stop();
            navigation.stepOne = null;
        }
		
		if (navigation.stepTwo != null) {
			navigation.stepTwo.restart();
		}
		
		if (navigation.pointList != null) {
			navigation.pointList.clear();
		}
		
		if (navigation.stepTwo != null) {
			navigation.stepTwo.stop();
            navigation.stepTwo = null;
        }
		// The first page shows the whole route, the others a single step
		if (position == 0) {
			navigation.stepOne = new RouteAnimator(navigation, navigation.stepList);
			navigation.stepOne.showRoute(true);
		} else {
			String encoded = ((RouteTab)navigation.pagerItems.get(position)).encodedPoints;
			navigation.pointList = null;
			navigation.pointList = Navigation.decodePolyline(navigation, encoded);
			navigation.stepTwo = new RouteAnimator(navigation, navigation.pointList);
			navigation.stepTwo.showRoute(true);
		}
	}
}
