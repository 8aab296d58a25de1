/*
 * Click listener that opens SearchPlaces for a result with request code 0, so the chosen place
 * comes back to MapActivity under that code.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

import com.valsadex.talnevia.drawpath.SearchPlaces;

final class SearchPlacesClickListener implements View.OnClickListener {
    private MapActivity activity;

    SearchPlacesClickListener(MapActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, SearchPlaces.class);
		activity.startActivityForResult(intent, 0);
		
	}

}
