package com.valsadex.talnevia;

/**
 * One row of the navigation drawer: its name and its icon.
 */
public final class DrawerItem {

	final String name;
	final int iconResId;

	public DrawerItem(String name, int iconResId) {
		this.name = name;
		this.iconResId = iconResId;
	}
}
