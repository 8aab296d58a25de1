/*
 * Reads the contactlist table through the helper's readable database. One query fetches a whole
 * row by id; the other returns name matches shaped as search suggestion rows.
 */
package com.valsadex.talnevia;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.HashMap;

public final class ContactDatabase {
	
	private ContactDatabaseHelper dbHelper ; 
	private HashMap projectionMap ; 
    
	public ContactDatabase (Context context) {
				super();       
		        dbHelper = new ContactDatabaseHelper(context);
		        // The projection map turns each requested column name into an SQL expression with
		        // an alias, so the stored id, name and phone number come back under the column
		        // names the search framework reads.
		        projectionMap = new HashMap();
		        projectionMap.put("_ID", "_id as _id");
		        projectionMap.put(SearchManager.SUGGEST_COLUMN_TEXT_1, "name as suggest_text_1");
		        projectionMap.put(SearchManager.SUGGEST_COLUMN_TEXT_2, "phonenumber as suggest_text_2");
		        // this query maps the search key to the SearchManager's expected key
		        projectionMap.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, "_id as " + SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID);
		        projectionMap.put(SearchManager.SUGGEST_COLUMN_QUERY, "name as " + SearchManager.SUGGEST_COLUMN_QUERY);
		        // Every suggestion row gets this same literal value in its icon column.
		        projectionMap.put(SearchManager.SUGGEST_COLUMN_ICON_1,  "2130837665 AS " + SearchManager.SUGGEST_COLUMN_ICON_1);

	}
	
	public final Cursor queryContactById(String id) {
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
	    queryBuilder.setTables("contactlist");		   
		// The id is bound as an argument, and the limit of 1 returns at most one row.
		Cursor c = queryBuilder.query(dbHelper.getReadableDatabase(), null, "_id = ?",new String[]{id}, null, null, null, "1");
		return c;
	}
	
	public final Cursor searchContactSuggestions(String[] selectionArgs) {
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
	    queryBuilder.setProjectionMap(projectionMap);
	    queryBuilder.setTables("contactlist");
	    // The first argument is wrapped in place, so the caller's array changes; ann becomes %ann%
	    // and matches Joanna. A null array skips this step.
	    if (selectionArgs!=null){
	    	selectionArgs[0]  = "%" + selectionArgs[0] + "%";	    	
	    }
    	Cursor c = queryBuilder.query(dbHelper.getReadableDatabase(), new String[]
	    		{"_ID","suggest_text_1","suggest_text_2","suggest_icon_1","suggest_intent_data_id","suggest_intent_query"}, "name like ? ",selectionArgs, null, null, "name asc ", null);	    		
	    return c;
	}
}
