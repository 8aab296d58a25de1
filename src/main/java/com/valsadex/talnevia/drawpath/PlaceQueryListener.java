package com.valsadex.talnevia.drawpath;

import android.widget.SearchView;

/**
 * Looks the submitted text up as place predictions; typing alone does not search.
 */
final class PlaceQueryListener implements SearchView.OnQueryTextListener {

	private SearchPlaces searchPlaces;

	PlaceQueryListener(SearchPlaces searchPlaces) {
		this.searchPlaces = searchPlaces;
	}

	@Override
	public final boolean onQueryTextSubmit(String query) {
		// PlaceSearchTask turns the spinner off when the predictions are in.
		searchPlaces.refreshLayout.setRefreshing(true);
		new PlaceSearchTask(searchPlaces, (byte) 0).execute(new String[] { query });
		// true marks the submit as handled, so the SearchView takes no default action.
		return true;
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		// false leaves text changes to the SearchView's default handling, and no search starts.
		return false;
	}
}
