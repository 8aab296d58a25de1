/*
 * Undo for a delete made in the tracks list: restores trackJson from trackJsonBackup, writes the
 * backup JSON back to the selected contact's row, and rebuilds the list from a new query.
 */
package com.talnevia.realtimetracking;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ExpandableListView;

import com.valsadex.talnevia.ContactDatabaseHelper;

import org.json.JSONArray;
import org.json.JSONException;

final class RealTimeRestoreCallback implements SnackBarActionCallback {

	private RealTimeExpandbleListView listView;
	
	RealTimeRestoreCallback(RealTimeExpandbleListView listView){
		this.listView = listView;
	}

	@Override
	public final void onUpdate() {
		// Only a single-track delete set trackDeletePending, so only then is it cleared to keep
		// the video file.
		if(listView.selectedPositionType == ExpandableListView.PACKED_POSITION_TYPE_CHILD)
		listView.trackDeletePending = false;
		// Parsing the backup's string gives trackJson its own copy rather than sharing the backup
		// object.
		try {
			listView.trackJson = new JSONArray(
					listView.trackJsonBackup.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final ContactDatabaseHelper dbHelper = new ContactDatabaseHelper(
				listView);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues editor = new ContentValues();
		editor.put("realtime", listView.trackJsonBackup.toString());
		// The row is found through selectedGroupPosition, so this relies on that value and
		// contactIdMap being unchanged since the delete; the full backup array suits both
		// single-track and whole-contact deletes.
		db.update("contactlist", editor,
				"_id=? COLLATE NOCASE", new String[] { listView.contactIdMap
						.get(listView.selectedGroupPosition) });
		db.close();
		dbHelper.close();
		// The old cursor is closed before a fresh one replaces it for the new adapter.
		listView.contactCursor.close();
		// The list's own helper, closed with the list, serves this query.
		listView.contactCursor = listView.queryBuilder
				.query(listView.dbHelper.getReadableDatabase(),
						new String[] { "_id", "realtime", "name" }, null,
						null, null, null, null, null);
		listView.cursorAdapter = new RealTimeExpandableAdapter(listView,
				listView.contactCursor);
		listView.realtimeListView.setAdapter(listView.cursorAdapter);
	}
	
}
