/*
 * List adapter for fetched routes. Each RouteInfo becomes a row with its duration, its distance,
 * "via" plus its summary and a travel-mode icon. An empty list becomes either no rows or a single
 * no-route row, depending on the shared DrawPathOption.searchState. The two layouts use separate
 * view types, so a recycled row is only reused for a row of its own kind.
 */
package com.valsadex.talnevia.drawpath;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsadex.locationsaverfinal.R;

import java.util.ArrayList;

public final class RouteAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, not copied, so this adapter reads the caller's list as it is when rows
	 * are drawn.
	 */
	private ArrayList routes;
	/**
	 * Values 1, 2 and 3 pick the car, bicycle and walk icons; other values set no icon.
	 */
	private int vehicleType;
	
	RouteAdapter(Context context, ArrayList routes, int vehicleType) {
		this.context = context;
		this.routes = routes;
		this.vehicleType = vehicleType;
	}
	
	// Shows a single "no route" row once a search has finished without routes
	@Override
	public final int getCount() {
		// Empty list and searchState 1 gives 1 row; empty list and searchState 0 gives 0 rows;
		// otherwise one row per route.
		return routes.size() == 0 && DrawPathOption.searchState != 0 ? 1 : routes.size() == 0 && DrawPathOption.searchState == 0 ? 0 : routes.size();
	}
	
	@Override
	public final Object getItem(int position) {
		// Items and ids are unused because getView reads rows straight from routes.
		return null;
	}
	
	@Override
	public final long getItemId(int position) {
		return 0L;
	}
	
	@Override
	public final int getItemViewType(int position) {
		// The type depends on the whole list, not the position: 0 for the no-route row when the
		// list is empty, otherwise 1; getViewTypeCount returns 2 to match.
		return routes.size() == 0 ? 0 : 1;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        View view= convertView;
		// A recycled view of the same type is reused, and a route row is filled on every call.
			int viewType = getItemViewType(position);
			if (viewType == 0) {
				if (view == null) view = LayoutInflater.from(context).inflate(R.layout.noroutelayout, null);
			} else if (viewType == 1) {
                if (view == null) view = LayoutInflater.from(context).inflate(R.layout.drawpathlistviewitem, null);
				TextView durationText = (TextView) view.findViewById(R.id.duration);
				TextView distanceText = (TextView) view.findViewById(R.id.distance);
				TextView summaryText = (TextView) view.findViewById(R.id.textView1);

                // position indexes the list as sorted by RouteFetchTask, which sorts by distance
                // before creating this adapter.
                RouteInfo route = (RouteInfo) routes.get(position);
               durationText.setText(route.duration);
               distanceText.setText(route.distance);
               summaryText.setText("via " + route.summary);

                ImageView vehicleImage = (ImageView) view.findViewById(R.id.vehicletype);

                // A recycled row keeps its previous icon when vehicleType is outside 1 to 3.
                if (vehicleType == 1) {
                    vehicleImage.setImageResource(R.drawable.yellowcar);
                } else if (vehicleType == 2) {
                    vehicleImage.setImageResource(R.drawable.yellowbicycle);
                } else if (vehicleType == 3) {
                    vehicleImage.setImageResource(R.drawable.yellowwalk);
                }
            }
		return view;
	}
	
	@Override
	public final int getViewTypeCount() {
		return 2;
	}
}
