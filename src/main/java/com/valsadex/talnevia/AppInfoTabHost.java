/*
 * Hosts the app info screen as a ViewPager with action-bar tabs kept in step both ways. Selecting
 * a tab moves the pager through onTabSelected, and swiping to a page reselects the tab through
 * AppInfoPageChangeListener, which reads the package-visible actionBar field. Tab titles are added
 * in the same order as the adapter's pages, so tab 0 is app info and tab 1 the hire-developer
 * page.
 */
package com.valsadex.talnevia;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.valsadex.locationsaverfinal.R;

public class AppInfoTabHost extends FragmentActivity implements ActionBar.TabListener
{

	private ViewPager viewPager;
	private AppInfoPagerAdapter pagerAdapter;
	ActionBar actionBar;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009788")));
		getActionBar().setTitle(getResources().getString(R.string.appinfosmall));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		this.setContentView(R.layout.appinfotabhost);
		viewPager = (ViewPager) this.findViewById(R.id.view_pager);
		// actionBar is assigned before the page listener is attached, since that listener calls it
		// on every page change.
		actionBar = getActionBar();
		getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
		pagerAdapter = new AppInfoPagerAdapter(getSupportFragmentManager());
		// The pager and its adapter are set before any tab is added, because onTabSelected moves
		// viewPager as soon as a tab becomes selected.
		viewPager.setAdapter(pagerAdapter);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		String[] tabs = new String[]{super.getResources().getString(R.string.appinfosmall),super.getResources().getString(R.string.hiredev)};
		for (String tabTitle : tabs)
		{
			actionBar.addTab(actionBar.newTab().setText(tabTitle).setTabListener(this));
		}
		viewPager.setOnPageChangeListener(new AppInfoPageChangeListener(this));
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled;
		// Home finishes this activity; other items go to the base handler.
		if (item.getItemId() == android.R.id.home)
		{
			super.finish();
			handled = true;
		}
		else
		handled = super.onOptionsItemSelected(item);
		return handled;
	}

	@Override
	public void onTabReselected(android.app.ActionBar.Tab tab, FragmentTransaction fragmentTransaction)
	{
		
		
	}
	@Override
	public void onTabSelected(android.app.ActionBar.Tab tab, FragmentTransaction fragmentTransaction)
	{
		viewPager.setCurrentItem(tab.getPosition());
		
	}
	@Override
	public void onTabUnselected(android.app.ActionBar.Tab tab, FragmentTransaction fragmentTransaction)
	{
		
		
	}

}
