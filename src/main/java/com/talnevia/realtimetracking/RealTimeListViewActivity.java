/*
 * Shows the saved tracks of one contact, named by the "contactname" intent extra, in a list.
 * onCreate reads that contact's "realtime" column, parses it as a JSON array and binds it to a
 * RealTimeListAdapter. When the column is empty, it opens GoogleMapRealTime instead. The menu
 * opens the camera or settings screens, or deletes all tracks: the delete saves a copy in
 * trackArrayBackup, writes an empty array to the database and shows a snack bar whose click goes
 * to RealTimeListRestoreCallback.
 */
package com.talnevia.realtimetracking;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ListView;

import com.valsadex.talnevia.ContactDatabaseHelper;
import com.valsadex.locationsaverfinal.R;

import org.json.JSONArray;
import org.json.JSONException;

public class RealTimeListViewActivity extends Activity{
	
	 SnackBar snackBar;
	 String contactName;
	 //listview
	 ListView listView;
	 /**
	  * Starts as an empty array and stays empty when onCreate finds no row or fails to parse it.
	  */
	 JSONArray trackArray = new JSONArray();
	 /**
	  * Until delete all runs, this points to the same array object as trackArray; delete all
	  * replaces it with a separate copy.
	  */
	 JSONArray trackArrayBackup;
	 RealTimeListAdapter trackAdapter;

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.realtimelistviewactivity);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getActionBar().setBackgroundDrawable(
					new ColorDrawable(Color.parseColor("#607d8b")));
			getActionBar().setIcon(android.R.color.transparent);
			getActionBar().setDisplayShowHomeEnabled(true);
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setTitle("My Tracks");
			
			//snackbar
			snackBar = new SnackBar(this);
			snackBar.setOnClickListener(new RealTimeListRestoreCallback(this));
			
			//listview
			listView = (ListView) findViewById(R.id.realtimelistview);
			// A long press starts a multi-select action mode handled by
			// ContactListMultiChoiceListener.
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
			listView.setMultiChoiceModeListener(new ContactListMultiChoiceListener(this));
			listView.setOnItemClickListener(new RealTimeItemClickListener(this));
			
			//get intent from calling activity
			Intent intent = getIntent();
			contactName = intent.getStringExtra("contactname");
			
			//get realtime from database
			ContactDatabaseHelper dbHelper = new ContactDatabaseHelper(getApplicationContext());
			SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
			queryBuilder.setTables("contactlist");
			// The name is matched case-insensitively, so "home" finds "Home", and only the first
			// matching row is read.
			Cursor cursor = queryBuilder.query(dbHelper.getReadableDatabase(),
					new String[] {"realtime"}, 
					"name = ? COLLATE NOCASE", 
					new String[] { contactName }, null, null, null, null);
			if (cursor != null && cursor.moveToNext()){
				String realtimeString = cursor.getString(cursor.getColumnIndex("realtime"));
				// When the column is null or empty, the map screen opens right away with the same
				// contact name, and this activity stays below it.
				if (realtimeString != null && !realtimeString.isEmpty()){
					try {
						trackArray = new JSONArray(realtimeString);
						trackArrayBackup = trackArray;
						trackAdapter = new RealTimeListAdapter(trackArray, this);
						listView.setAdapter(trackAdapter);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else{
					Intent intent2 = new Intent(this, GoogleMapRealTime.class).putExtra("contactname", contactName);
					startActivity(intent2);
				}
			}
			// The parsed array no longer depends on the cursor, so both can be closed here.
			cursor.close();
			dbHelper.close();
	    	
	    }

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			getMenuInflater().inflate(R.menu.trackingmenu, menu);
			return true;
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			boolean result = true;
			switch (item.getItemId()) {
			case R.id.realtime:
				// The camera screen receives the same contact name.
				Intent myIntent = new Intent(RealTimeListViewActivity.this, CameraActivity.class).
				putExtra("contactname", contactName);
				startActivity(myIntent);
				break;
			case R.id.setting:
				Intent myIntent1 = new Intent(RealTimeListViewActivity.this, SettingPreference.class);
				startActivity(myIntent1);
				break;
			case R.id.deleteall:
				//put the value into backup
				try {
					// The string round trip makes the backup a separate array object. If it
					// throws, trackArray keeps its tracks and the update below writes them back
					// unchanged.
					trackArrayBackup = new JSONArray(trackArray.toString());
					trackArray = new JSONArray();
				} catch (JSONException e2) {
					e2.printStackTrace();
				}

				ContactDatabaseHelper contactdatabasehelper = new ContactDatabaseHelper(this);
				SQLiteDatabase sqLiteDatabase = contactdatabasehelper.getWritableDatabase();
				ContentValues values = new ContentValues();
				// Writes "[]" for this contact, matching the name case-insensitively as onCreate
				// does.
				values.put("realtime", trackArray.toString());
				sqLiteDatabase.update("contactlist", values, "name=? COLLATE NOCASE",
						new String[] { contactName });
				sqLiteDatabase.close();
				contactdatabasehelper.close();
				// A new adapter over the empty array refreshes the list. Deleting 4 tracks, for
				// example, then shows "4 tracks deleted" with an Undo action.
				trackAdapter = new RealTimeListAdapter(trackArray, this);
				listView.setAdapter(trackAdapter);
				// Shows the number of tracks removed; undo is handled by RealTimeListRestoreCallback.
				snackBar.show(""+ String.valueOf(trackArrayBackup.length()) + " tracks deleted", "Undo", (short) 3000);	
				break;
		
			default:
				// Other items go to the superclass, and its result is returned.
				result =  super.onOptionsItemSelected(item);
				break;
			}
			return result;
		}
	 
}
