package com.valsadex.talnevia.drawpath;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped place's id to the screen that opened the search, under the key "id".
 */
final class PlaceItemClickListener implements AdapterView.OnItemClickListener {

	private SearchPlaces searchPlaces;

	PlaceItemClickListener(SearchPlaces searchPlaces) {
		this.searchPlaces = searchPlaces;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is the tapped row and is used as an index into the adapter's places.
		String placeId = searchPlaces.adapter.getPlaceId(position);
		searchPlaces.setResult(Activity.RESULT_OK, new Intent().putExtra("id", placeId));
		// Finishing hands the result to the calling screen at once; the search screen does not
		// stay open.
		searchPlaces.finish();
	}
}
