/*
 * Drives the contextual action bar for the tracks list. The first checked row fixes which contact
 * and track are selected, and the delete action removes either that one track or every track of
 * the contact from the realtime JSON in the contactlist table. Before writing, it keeps a copy of
 * the old JSON in trackJsonBackup; for single-track deletes it also sets the pending flag and the
 * video path, which RealTimeRestoreCallback and VideoFileCleaner read later. After each delete it
 * requeries all contacts and rebuilds the adapter.
 */
package com.talnevia.realtimetracking;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.valsadex.talnevia.ContactDatabaseHelper;
import com.valsadex.locationsaverfinal.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Listener for MultiTrack Item Selection */
final class RealTimeMultiChoiceListener implements AbsListView.MultiChoiceModeListener {

	/**
	 * Owning activity; this listener reads and writes its shared selection, JSON and cursor
	 * fields.
	 */
	private RealTimeExpandbleListView listView;
	
	/**
	 * Instantiates a new RealTimeMultiChoiceListener.
	 *
	 * @param listView the list view
	 */
	RealTimeMultiChoiceListener(RealTimeExpandbleListView listView){
		this.listView = listView;
		
	}
	
	/* (non-Javadoc)
	 * @see android.widget.AbsListView.MultiChoiceModeListener#onActionItemClicked(android.view.ActionMode, android.view.MenuItem)
	 */
	@Override
	public final boolean onActionItemClicked(final ActionMode actionMode,
			MenuItem menuItem) {
		// Only the delete item is handled; any other item returns false.
		switch (menuItem.getItemId()) {
		case R.id.delete: {
			// A child position type means a single track was selected, so one entry is removed
			// from the contact's JSON track array.
			if(listView.selectedPositionType == ExpandableListView.PACKED_POSITION_TYPE_CHILD){
				listView.trackDeletePending = true;
				// Only a video of the track deleted now may be removed later
				listView.deletedVideoPath = null;
				// selectedGroupPosition was captured when the first item was checked;
				// contactIdMap turns it into the row _id.
				String dbContactId = listView.contactIdMap
						.get(listView.selectedGroupPosition);

				final ContactDatabaseHelper dbHelper = new ContactDatabaseHelper(
						listView.getApplicationContext());
				SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				ContentValues editor = new ContentValues();
				qb.setTables("contactlist");
				// Reads just the realtime column of the selected contact's row.
				Cursor c = qb.query(dbHelper.getReadableDatabase(),
						new String[] { "realtime" }, "_id = ? COLLATE NOCASE",
						new String[] { dbContactId }, null, null, null, null);

				// moveToNext on a new cursor reaches the first row; if there is none, the cursor
				// and helper are closed and nothing changes, though the snackbar still shows.
				if (c != null && c.moveToNext()) {
					String realtimeLocationArray = c.getString(c
							.getColumnIndex("realtime"));
					// A null or empty column means no tracks, so the action mode ends without a
					// snackbar and the method returns false.
					if (realtimeLocationArray == null
							|| realtimeLocationArray.isEmpty()) {
						c.close();
						dbHelper.close();
						actionMode.finish();
						return false;
					}
					try {
						listView.trackJson = new JSONArray(
								realtimeLocationArray);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					try {
						// Copying through the string form keeps the backup separate from the array
						// about to be edited; undo writes this backup back.
						listView.trackJsonBackup = new JSONArray(
								listView.trackJson.toString());
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					try {
						JSONObject track = listView.trackJson
								.getJSONObject(listView.selectedChildPosition);
						// The path is kept only for video tracks, so deleting a plain track leaves
						// deletedVideoPath null and no file is removed later.
						if ((Boolean) track.get("videorecording")) {
							listView.deletedVideoPath = (String) track
									.get("savingfile");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// selectedChildPosition matches the index in the JSON array
					// because children are built from that array in order.
					listView.trackJson.remove(listView.selectedChildPosition);
					// The shortened array is saved back as a string; e.g. removing index 1 from a
					// three-track array leaves two entries.
					editor.put("realtime", listView.trackJson.toString());
					db.update("contactlist", editor, "_id=? COLLATE NOCASE",
							new String[] { dbContactId });
					db.close();
					c.close();
					// The old cursor is closed before being replaced, and the new one reads every
					// contact again so the adapter shows the edited row.
					listView.contactCursor.close();
					listView.contactCursor = qb
							.query(dbHelper.getReadableDatabase(),
									new String[] { "_id", "realtime",
											"name" }, null, null, null,
									null, null, null);
					// A new adapter is set instead of refreshing the old one, which was bound to
					// the closed cursor.
					listView.cursorAdapter = new RealTimeExpandableAdapter(
							listView, listView.contactCursor);
					listView.realtimeListView
							.setAdapter(listView.cursorAdapter);
					dbHelper.close();

				} else if (c != null) {
					c.close();
					dbHelper.close();
				}
			}else if(listView.selectedPositionType == ExpandableListView.PACKED_POSITION_TYPE_GROUP){
				String dbContactId = listView.contactIdMap.get(listView.selectedGroupPosition);
				final ContactDatabaseHelper dbHelper = new ContactDatabaseHelper(
						listView.getApplicationContext());
				SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				ContentValues editor = new ContentValues();
				qb.setTables("contactlist");
				Cursor c = qb.query(dbHelper.getReadableDatabase(),
						new String[] { "realtime" }, "_id = ? COLLATE NOCASE",
						new String[] { dbContactId }, null, null, null, null);

				if (c != null && c.moveToNext()) {
					String realtimeLocationArray = c.getString(c
							.getColumnIndex("realtime"));
					if (realtimeLocationArray == null
							|| realtimeLocationArray.isEmpty()) {
						c.close();
						dbHelper.close();
						actionMode.finish();
						return false;
					}
					try {
						listView.trackJson = new JSONArray(
								realtimeLocationArray);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					try {
						listView.trackJsonBackup = new JSONArray(
								listView.trackJson.toString());
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

					// The column is set to an empty string, not removed, so the contact stays
					// listed with no tracks and the empty check above stops a second delete.
					editor.put("realtime", "");
					db.update("contactlist", editor,
							"_id=? COLLATE NOCASE",
							new String[] { dbContactId });
					db.close();
					c.close();
					listView.contactCursor.close();
					listView.contactCursor = qb
							.query(dbHelper.getReadableDatabase(),
									new String[] { "_id", "realtime",
											"name" }, null, null, null,
									null, null, null);
					listView.cursorAdapter = new RealTimeExpandableAdapter(
							listView, listView.contactCursor);
					listView.realtimeListView
							.setAdapter(listView.cursorAdapter);
					dbHelper.close();

				} else if (c != null) {
					c.close();
					dbHelper.close();
				}
			}
			
			// Ending the mode calls onDestroyActionMode, which clears actionMode so child taps
			// open tracks again.
			actionMode.finish();
			// Shown for both kinds of delete, with an undo label and a duration argument of 3000.
			listView.snackBar
					.show(listView.getResources().getString(R.string.trackdeleted)
							, listView.getResources().getString(R.string.undo),
							(short) 3000);
			return true;
		}
		default:
			return false;
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.AbsListView.MultiChoiceModeListener#onCreateActionMode(android.view.ActionMode, android.view.Menu)
	 */
	@Override
	public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
		MenuInflater inflater = actionMode.getMenuInflater();
		inflater.inflate(R.menu.allcontactsmultipleitems, menu);
		// Kept so RealTimeChildClickListener can ignore taps while selection is active.
		listView.actionMode = actionMode;
		return true;
	}

	/* (non-Javadoc)
	 * @see android.widget.AbsListView.MultiChoiceModeListener#onDestroyActionMode(android.view.ActionMode)
	 */
	@Override
	public final void onDestroyActionMode(ActionMode actionMode) {
		listView.actionMode = null;
	}

	/* (non-Javadoc)
	 * @see android.widget.AbsListView.MultiChoiceModeListener#onItemCheckedStateChanged(android.view.ActionMode, int, long, boolean)
	 */
	@Override
	public final void onItemCheckedStateChanged(ActionMode mode, int position,
			long id, boolean checked) {
		// Selection is captured only when the checked count is exactly one, and with more items
		// checked the earlier values stay; e.g. checking child 2 of group 0 first sets child
		// position 2 and group position 0.
		if (listView.realtimeListView.getCheckedItemCount() == 1) {
			// getPackedPositionType gives 0 for a group and 1 for a child, which is what
			// selectedPositionType is later compared against.
			listView.selectedPositionType = ExpandableListView
					.getPackedPositionType(listView.realtimeListView
							.getExpandableListPosition(position));

			if (listView.selectedPositionType == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
				listView.selectedChildPosition = ExpandableListView
						.getPackedPositionChild(listView.realtimeListView
								.getExpandableListPosition(position));

				listView.selectedGroupPosition = ExpandableListView
						.getPackedPositionGroup(listView.realtimeListView
								.getExpandableListPosition(position));
			}
			else if (listView.selectedPositionType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
				// For a group, only the group index is taken; selectedChildPosition keeps whatever
				// it held before.
				listView.selectedGroupPosition = ExpandableListView
						.getPackedPositionGroup(listView.realtimeListView
								.getExpandableListPosition(position));
			}

		}
		// The title is reset on every change and does not show the count.
		mode.setTitle(listView.getResources().getString(R.string.trackselected));
	}

	/* (non-Javadoc)
	 * @see android.widget.AbsListView.MultiChoiceModeListener#onPrepareActionMode(android.view.ActionMode, android.view.Menu)
	 */
	@Override
	public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// False tells the framework the menu was not changed.
		return false;
	}

}
