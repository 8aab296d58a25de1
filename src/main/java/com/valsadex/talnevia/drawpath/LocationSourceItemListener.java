/*
 * Handles the pick from the start-point dialog by first clearing the route list. It then either
 * starts an activity for a result (request code 0 for a contact location, 1 for place search) or
 * calls the location client and shows the refresh spinner.
 */
package com.valsadex.talnevia.drawpath;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valsadex.talnevia.ContactLocationToNavigate;

final class LocationSourceItemListener implements AdapterView.OnItemClickListener {

	private LocationSourceClickListener parent;
	private final AlertDialog dialog;
	
	LocationSourceItemListener(LocationSourceClickListener parent, AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Resetting searchState to 0 before the new adapter makes the list show no rows rather than
		// the "no route" row.
		DrawPathOption.searchState = 0;
		parent.option.routeAdapter = new RouteAdapter(parent.option.activity, parent.option.routes, parent.option.travelMode);
		parent.option.pathListView.setAdapter(parent.option.routeAdapter);
		
		if (position == 1) {
			// resultState 1 lets the next RouteFetchTask turn the spinner on; position 0 sets it
			// to 0 because the spinner is turned on directly below.
			parent.option.resultState = 1;
			dialog.dismiss();
			parent.option.activity.startActivityForResult(new Intent(parent.option.activity, ContactLocationToNavigate.class), 0);
		} else if (position == 2) {
			parent.option.resultState = 1;
			dialog.dismiss();
			parent.option.activity.startActivityForResult(new Intent(parent.option.activity, SearchPlaces.class), 1);
		} else if (position == 0) {
			parent.option.resultState = 0;
			dialog.dismiss();
			parent.option.locationClient.a();
			parent.option.swipeRefreshLayout.setRefreshing(true);
		}
	}
}
