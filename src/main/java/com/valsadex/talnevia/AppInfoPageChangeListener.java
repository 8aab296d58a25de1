/*
 * Keeps the selected action-bar tab of AppInfoTabHost in step with the page the user swipes to;
 * the two scroll callbacks do nothing.
 */
package com.valsadex.talnevia;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class AppInfoPageChangeListener implements OnPageChangeListener {

	private AppInfoTabHost tabHost;

	AppInfoPageChangeListener(AppInfoTabHost tabHost) {
		this.tabHost = tabHost;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {
		// Page positions and tab positions match one to one.
		tabHost.actionBar.setSelectedNavigationItem(position);
	}

}
