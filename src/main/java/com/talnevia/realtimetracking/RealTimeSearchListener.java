/*
 * Filters the contact list as the search text changes: each change requeries contactlist for names
 * containing the text, refills contactIdMap with the matching _ids in order, and installs a new
 * adapter.
 */
package com.talnevia.realtimetracking;

import android.database.sqlite.SQLiteQueryBuilder;
import android.widget.SearchView;

final class RealTimeSearchListener implements SearchView.OnQueryTextListener {

	private RealTimeExpandbleListView listView;
	
	/**
	 * Instantiates a new RealTimeSearchListener.
	 *
	 * @param listView the list view
	 */
	RealTimeSearchListener(RealTimeExpandbleListView listView){
		this.listView = listView;
	}

	/* (non-Javadoc)
	 * @see android.widget.SearchView.OnQueryTextListener#onQueryTextSubmit(java.lang.String)
	 */
	@Override
	public final boolean onQueryTextSubmit(String query) {
		// Submitting is left to the SearchView's default handling.
		return false;
	}

	/* (non-Javadoc)
	 * @see android.widget.SearchView.OnQueryTextListener#onQueryTextChange(java.lang.String)
	 */
	@Override
	public final boolean onQueryTextChange(String query) {
		int i = 0;
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		queryBuilder.setTables("contactlist");
		listView.contactCursor.close();
		// The text is wrapped in % signs for a substring LIKE match, e.g. "an" becomes "%an%"; an
		// empty query becomes "%%" and matches every non-null name.
		listView.contactCursor = queryBuilder.query(listView.dbHelper.getReadableDatabase(), new String[] { "_id", "realtime","name" }, "name like ? ", 
				new String[]{"%"+query+"%"}, null, null, null, null);
		// Group position i maps to the i-th matching row, which is what the child-click and delete
		// handlers look up.
		while (listView.contactCursor.moveToNext()) {
			listView.contactIdMap.put(i, listView.contactCursor.getString(listView.contactCursor
					.getColumnIndex("_id")));
			i++;
		}
		listView.cursorAdapter = new RealTimeExpandableAdapter(
				listView.getBaseContext(), listView.contactCursor);
		listView.realtimeListView.setAdapter(listView.cursorAdapter);

		return false;
	}
}
