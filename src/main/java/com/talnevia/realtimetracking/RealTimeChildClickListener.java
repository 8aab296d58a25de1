/*
 * Opens a recorded track when a child row is tapped. It loads the contact's realtime JSON array
 * from the contactlist table, takes the entry at childPosition, and passes its realtimelatlng
 * points to a navigation activity. Entries flagged videorecording also carry a saved file path and
 * a recording interval, and they go to the video navigation screen when that file can be read.
 */
package com.talnevia.realtimetracking;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.valsadex.talnevia.ContactDatabaseHelper;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RealTimeChildClickListener implements ExpandableListView.OnChildClickListener {

	private RealTimeExpandbleListView listView;
	
	RealTimeChildClickListener(RealTimeExpandbleListView listView){
		this.listView = listView;
	}
	
	@Override
	public final boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// actionMode is non-null while multi-select is active, so taps are consumed there and no
		// screen opens.
		if (listView.actionMode != null) {
			return true;
		} else {
			final ContactDatabaseHelper dbHelper = new ContactDatabaseHelper(
					listView.getApplicationContext());
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			qb.setTables("contactlist");
			// contactIdMap turns the tapped group position into the contact's _id; only the
			// realtime column is read.
			Cursor c = qb.query(dbHelper.getReadableDatabase(),
					new String[] { "realtime" }, "_id = ? COLLATE NOCASE",
					new String[] { listView.contactIdMap.get(groupPosition) }, null, null, null, null);

			JSONArray array;

			// moveToNext on a fresh cursor lands on the first row; with no row, the cursor and
			// helper are closed and nothing opens.
			if (c != null && c.moveToNext()) {
				String realtimeLocationArray = c.getString(c
						.getColumnIndex("realtime"));
				try {
					array = new JSONArray(realtimeLocationArray);
					JSONObject trackLocation = array
							.getJSONObject(childPosition);
					JSONArray latlngArray = trackLocation
							.getJSONArray("realtimelatlng");

					// Everything needed is already in trackLocation and latlngArray, so the cursor
					// and database are released before any activity starts.
					c.close();
					dbHelper.close();
					db.close();
					// If it is video-recording track
					if ((Boolean) trackLocation.get("videorecording")) {

						String videoRecordingPath = (String) trackLocation
								.get("savingfile");
						// Get interval time that video is recording
						Integer timeIntervalRecording = (Integer) trackLocation
								.get("timeintervalrecording");
						File file = new File(videoRecordingPath);
						// A missing or unreadable file still opens the track, on the plain map
						// screen, after a short toast.
						if (file.canRead()) {
							listView.startActivity(new Intent(
									listView, RealTimeVideoRecordingNavigation.class)
									.putExtra("realtimelatlng",
											latlngArray.toString())
									.putExtra("savingfile",
											videoRecordingPath)
									.putExtra("timeintervalrecording",
											timeIntervalRecording));
						} else {
							Toast.makeText(
									listView.getApplicationContext(),
									"No video found", Toast.LENGTH_SHORT)
									.show();

							listView.startActivity(new Intent(
									listView, RealTimeNavigation.class)
									.putExtra("realtimelatlng",
											latlngArray.toString()));
						}

					} else {

						listView.startActivity(new Intent(
								listView, RealTimeNavigation.class)
								.putExtra("realtimelatlng",
										latlngArray.toString()));
					}

				} catch (JSONException e) {
					e.printStackTrace();
					c.close();
					dbHelper.close();
				}
			} else if (c != null) {
				c.close();
				dbHelper.close();
			}
			// False is returned on every path except the multi-select one.
			return false;
		}
	}
}
