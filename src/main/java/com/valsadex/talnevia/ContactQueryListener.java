package com.valsadex.talnevia;

import android.app.SearchManager;
import android.content.Intent;
import android.widget.SearchView;

/**
 * The map screen's contact search: a submitted query opens ContactsDisplay with the "query" extra.
 */
final class ContactQueryListener implements SearchView.OnQueryTextListener {
	private MapActivity activity;

	ContactQueryListener(MapActivity activity) {
		this.activity = activity;
	}

	public boolean onQueryTextSubmit(String query) {
		Intent intent = new Intent(activity, ContactsDisplay.class).setAction(Intent.ACTION_SEARCH);
		intent.putExtra(SearchManager.QUERY, query);
		activity.startActivity(intent);
		return true;
	}

	public boolean onQueryTextChange(String newText) {
		return false;
	}
}
