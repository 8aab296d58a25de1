/*
 * Filters the contact list as the user types in a SearchView. Each text change runs a fresh query
 * on the contactlist table and swaps the resulting cursor into the activity's adapter.
 */
package com.talnevia.realtimetracking;

import android.database.sqlite.SQLiteQueryBuilder;
import android.widget.SearchView;

final class ContactSearchListener implements SearchView.OnQueryTextListener {
	
	private AllContactsTrackNow activity;
ContactSearchListener(AllContactsTrackNow activity) {
	this.activity = activity;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Filter should match all contacts whose name contains search text
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("contactlist");
		// The text is bound as a LIKE argument wrapped in percent signs, so typing "an" gives
		// "%an%". An empty query becomes "%%" and lists every contact with a non-null name, sorted
		// by name.
		activity.cursor = builder.query(activity.dbHelper.getReadableDatabase(), 
				new String[] {"_ID", "name", 
						      "address", 
						      "imagepath"},
						      "name like ? ", new String[] {"%" + newText + "%"},
						      null,
						      null,
						      "name asc",
						      null);
		//swap the cursor
		activity.contactsAdapter.swapCursor(activity.cursor).close();
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}
}
