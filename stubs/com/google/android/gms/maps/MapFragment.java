// Stand-in for Google Play services maps (com.google.android.gms.maps), which can't be had here: MapFragment (details below).
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Play services maps MapFragment: shows a plain light view in place of map
 * tiles; getMap() (obfuscated a()) gives the in-memory GoogleMap.
 */
public class MapFragment extends Fragment {
	private GoogleMap map;

	public MapFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout view = new FrameLayout(inflater.getContext());
		view.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
		getMap().view = view;
		return view;
	}

	/**
	 * Never null here, unlike Play services before the map is ready.
	 */
	public final GoogleMap getMap() {
		if (map == null) {
			map = new GoogleMap();
		}
		return map;
	}

	/** getMap() */
	public final GoogleMap a() {
		return getMap();
	}
}
