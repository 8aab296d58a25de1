/*
 * Undo action for RealTimeListViewActivity: puts the backed-up track array back in memory and in
 * the database, then rebuilds the list adapter.
 */
package com.talnevia.realtimetracking;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.valsadex.talnevia.ContactDatabaseHelper;

import org.json.JSONArray;
import org.json.JSONException;

final class RealTimeListRestoreCallback implements SnackBarActionCallback {
	
	private RealTimeListViewActivity activity;

	RealTimeListRestoreCallback(RealTimeListViewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onUpdate() {
		
		try {
			// Parsing the backup's string form gives a separate copy, so later edits to trackArray
			// leave trackArrayBackup intact.
			activity.trackArray = new JSONArray(
					activity.trackArrayBackup.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final ContactDatabaseHelper dbHelper = new ContactDatabaseHelper(
				activity);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues editor = new ContentValues();
		editor.put("realtime", activity.trackArrayBackup.toString());
		// Matches the row by contact name, case-insensitively, not by _id.
		db.update("contactlist", editor,
				"name=? COLLATE NOCASE", new String[] { activity.contactName });
		db.close();

		dbHelper.close();
		activity.trackAdapter = new RealTimeListAdapter(activity.trackArray, activity);
		activity.listView.setAdapter(activity.trackAdapter);
	}

}
