/*
 * Filters the contact list as the search text changes, by re-querying names and swapping the new
 * cursor into the adapter.
 */
package com.valsadex.talnevia;

import android.database.sqlite.SQLiteQueryBuilder;
import android.widget.SearchView;

/*
 * handle search text event
 */
final class ContactQueryTextListener implements SearchView.OnQueryTextListener{

		private ContactLocationToNavigate navigate ;
		ContactQueryTextListener(ContactLocationToNavigate navigate)
		{
			this.navigate = navigate ;
		}
		@Override
		public boolean onQueryTextChange(String newText) {
			
			SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		    queryBuilder.setTables("contactlist");		   	
			// Wrapping the text in % makes empty text match every name.
			navigate.cursor = queryBuilder.query(navigate.databaseHelper.getReadableDatabase(), new String[]
		    		{"_ID","name","address","imagepath"}, "name like ? ",new String[]{"%"+newText+"%"}, null, null, "name asc", null);
	    	// swapCursor returns the previous cursor, which is closed here; the new one stays with
	    	// the adapter and in navigate.cursor.
	    	navigate.contactAdapter.swapCursor(navigate.cursor).close();	
	    	return false ;
	}

		@Override
		public boolean onQueryTextSubmit(String query) {
			return false;
	}
		
		
}
