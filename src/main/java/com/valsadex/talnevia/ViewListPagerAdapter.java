/*
 * Pager adapter backed by a list of ready-made views: each page object is the View itself, so
 * instantiateItem adds the stored view to the container and destroyItem removes the view stored at
 * that position.
 */
package com.valsadex.talnevia;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ViewListPagerAdapter extends PagerAdapter {
	private ArrayList views = new ArrayList();

	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView((View) views.get(position));
	}

	public final int getCount() {
		return views.size();
	}

	public final int getItemPosition(Object object) {
		// Views no longer in the list report POSITION_NONE, so the pager drops their pages on
		// notifyDataSetChanged.
		int idx = views.indexOf(object);
		if (idx == -1) {
			return POSITION_NONE;
		} else {
			return idx;
		}
	}

	public final Object instantiateItem(ViewGroup container, int position) {
		View v = (View) views.get(position);
		container.addView(v);
		return v;
	}

	public final boolean isViewFromObject(View view, Object object) {
		if (view == object) {
			return true;
		} else {
			return false;
		}
	}

	public final int addView(View v) {
		return insertView(v, views.size());
	}

	public final int insertView(View v, int position) {
		views.add(position, v);
		return position;
	}

	public final View getView(int position) {
		return (View) views.get(position);
	}

	public final int removeViewFromPager(ViewPager pager, View v) {
		int position = views.indexOf(v);
		// Detaching and reattaching the adapter makes the pager discard its pages and rebuild them
		// from the shortened list.
		pager.setAdapter(null);
		views.remove(position);
		pager.setAdapter(this);
		return position;
	}

}
