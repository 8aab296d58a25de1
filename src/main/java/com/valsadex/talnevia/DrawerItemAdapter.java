/*
 * Binds a list of DrawerItem objects to navigation drawer rows, each showing one icon and one
 * name. The row count is the list size, and each row is filled in getView from the element at its
 * position.
 */
package com.valsadex.talnevia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsadex.locationsaverfinal.R;

import java.util.ArrayList;

/**
 * A sub-class of {@link BaseAdapter} for navigation drawer's items.
 * 
 * 
 */
public final class DrawerItemAdapter extends BaseAdapter {

	/**
	 * Raw list whose elements must all be DrawerItem objects, since getView casts each one.
	 */
	private ArrayList items;
	private LayoutInflater inflater = null;

	/**
	 * Create new {@link DrawerItemAdapter} object.
	 * 
	 * @param arrayList
	 *            An {@link ArrayList} objects.
	 * @param context
	 *            An {@link Context} object.
	 */
	public DrawerItemAdapter(ArrayList arrayList, Context context) {

		items = arrayList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {

		return items.size();
	}

	@Override
	public final Object getItem(int i) {

		// Returns null for every position; rows are filled from items directly in getView.
		return null;
	}

	@Override
	public final long getItemId(int i) {

		return 0;
	}

	@Override
	public final View getView(int i, View view, ViewGroup group) {

		View mainView = view;

		// A recycled row is reused as is and a new one is inflated only when none is passed in;
		// both kinds are rebound below.
		if (mainView == null)
			mainView = inflater.inflate(R.layout.leftdraweritemlayout, null);

		final ImageView image = (ImageView) mainView
				.findViewById(R.id.imageleftdrawer);
		final TextView text = (TextView) mainView
				.findViewById(R.id.textnameleftdrawer);
		final DrawerItem drawerItem = (DrawerItem) items.get(i);

		image.setImageResource(drawerItem.iconResId);
		text.setText(drawerItem.name);

		return mainView;
	}

}
