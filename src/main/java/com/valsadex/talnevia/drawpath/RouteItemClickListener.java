/*
 * Starts Navigation for the tapped route. It passes the directions URL, the route's index in the
 * server reply, the destination's coordinates as strings, its name, the travel mode and the saved
 * animation setting.
 */
package com.valsadex.talnevia.drawpath;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class RouteItemClickListener implements AdapterView.OnItemClickListener {

	private DrawPathOption option;
	
	RouteItemClickListener(DrawPathOption option) {
		this.option = option;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no routes the only row is the no-route row, so a tap on it does nothing.
		if (option.routes.size() != 0) {
			// position indexes the sorted list, so the route's index in the server response is
			// kept in the route.
			int i = ((RouteInfo)option.routes.get(position)).responseIndex;
			// The animation flag comes from preferences, so only a value saved with the options
			// dialog's Set button reaches Navigation.
			boolean animation = option.preferences.getBoolean("isanimationselected", false);
			Intent intent = new Intent(option.activity, Navigation.class);
			intent.putExtra("url", option.directionsUrl);
			intent.putExtra("position", i);
			intent.putExtra("intentlocationlatitude", String.valueOf(option.destinationLatLng.latitude));
			intent.putExtra("intentlocationlongtitude", String.valueOf(option.destinationLatLng.longitude));
			intent.putExtra("intentlocationname", option.destinationName);
			intent.putExtra("vehicleselected", option.travelMode);
			intent.putExtra("isanimationselected", animation);
			option.activity.startActivity(intent);
		} 
	}
}
