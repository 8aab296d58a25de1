/*
 * Opens RealTimeNavigation for a tapped track, passing the "realtimelatlng" array of trackArray's
 * entry at the tapped position as a JSON string extra; list rows and trackArray entries must
 * therefore keep the same order. A missing entry or key only logs the JSONException.
 */
package com.talnevia.realtimetracking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONException;

final class RealTimeItemClickListener implements AdapterView.OnItemClickListener {
	private RealTimeListViewActivity activity;
	RealTimeItemClickListener(RealTimeListViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			JSONArray realTimeLatLngArray = activity.trackArray.getJSONObject(position).getJSONArray("realtimelatlng");
			activity.startActivity(new Intent(activity, RealTimeNavigation.class).putExtra("realtimelatlng", realTimeLatLngArray.toString()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
