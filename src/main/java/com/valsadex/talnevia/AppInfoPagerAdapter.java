/*
 * Supplies the two pages of the app info pager: index 0 is an InfoFragment and index 1 a
 * HireDeveloperFragment, and each getItem call builds a new instance.
 */
package com.valsadex.talnevia;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public final class AppInfoPagerAdapter extends FragmentPagerAdapter
{
	public AppInfoPagerAdapter(FragmentManager fragmentManager)
	{
		super(fragmentManager);
	}

	@Override
	public final int getCount()
	{
		return 2;
	}

	@Override
	public final Fragment getItem(int index)
	{
		Fragment fragment = null;
		// Any index outside 0 and 1 returns null; getCount keeps the pager within that range.
		switch (index)
		{
			case 0:
			fragment = new InfoFragment();
			break;
			case 1:
			fragment = new HireDeveloperFragment();
			break;
		}
		return fragment;
	}
}
