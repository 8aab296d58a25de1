/*
 * Handles a JSON place-details reply by reading result.geometry.location lat and lng and
 * result.name. It makes that place the start point and the origin button's label, then starts a
 * route fetch unless one is already running.
 */
package com.valsadex.talnevia.drawpath;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

final class PlaceDetailsHandler extends com.loopj.android.http.JsonHttpResponseHandler {

	private DrawPathOption option;
	
	PlaceDetailsHandler(DrawPathOption option) {
		this.option = option;
	}
	
	@Override
	public final void onSuccess(JSONObject response) {
		try {
			// A missing field throws JSONException, which leaves the start point unchanged.
			Double latitude = response.getJSONObject("result").getJSONObject("geometry").getJSONObject("location").getDouble("lat");
			Double longitude = response.getJSONObject("result").getJSONObject("geometry").getJSONObject("location").getDouble("lng");
			option.originText = response.getJSONObject("result").getString("name");
			option.currentLatLng = new LatLng(latitude, longitude);
			option.originButton.setText(option.originText);
			
			// currentLatLng was just set, so only a running task can skip the fetch here; in that
			// case no new fetch starts.
			if (option.currentLatLng != null && option.routeTask == null) {
				option.routeTask = new RouteFetchTask(option);
				option.routeTask.execute(new LatLng[] { option.currentLatLng });
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
