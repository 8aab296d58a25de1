/*
 * Runs the contextual action bar for selecting several tracks in RealTimeListViewActivity. Each
 * check change retitles the bar with the checked count and toggles the adapter's own selection
 * set. The delete action first copies trackArray into trackArrayBackup and removes the selected
 * entries. It then writes the remaining array as JSON into the contact's "realtime" column,
 * refreshes and clears the list selection, and shows an undo snack bar. The activity's trackArray,
 * trackArrayBackup, trackAdapter, listView, snackBar and contactName are all read or replaced
 * here.
 */
package com.talnevia.realtimetracking;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.valsadex.talnevia.ContactDatabaseHelper;
import com.valsadex.locationsaverfinal.R;

import org.json.JSONArray;
import org.json.JSONException;

final class ContactListMultiChoiceListener implements AbsListView.MultiChoiceModeListener {
	private RealTimeListViewActivity activity;
	ContactListMultiChoiceListener(RealTimeListViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onDestroyActionMode(ActionMode mode) {
		
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		ContactDatabaseHelper dbHelper;
		SQLiteDatabase database;
		switch (item.getItemId()) {
            case R.id.delete:
            	try {
        			// The copy is built by reparsing the JSON text, so the removals below on
        			// trackArray leave the backup untouched.
        			activity.trackArrayBackup = new JSONArray(activity.trackArray.toString());
        		} catch (JSONException e) {
        			e.printStackTrace();
        		}//backup in case of undo
            	SparseBooleanArray checked = activity.trackAdapter.getCheckedItems();
            	
            	dbHelper = new ContactDatabaseHelper(activity);
	        	database = dbHelper.getWritableDatabase();
	        	ContentValues cv = new ContentValues();
	        	int previousLength = activity.trackArray.length();
	        	// SparseBooleanArray keys come in ascending order, so each earlier removal shifts
	        	// later positions down by one, and subtracting the count already removed
	        	// (previousLength - newLength) corrects for that. Example: with 1 and 3 checked,
	        	// index 1 is removed first, then index 3-1=2, which held the original item 3.
	        	for (int i = 0; i < checked.size(); i++) {
	        		int pos = checked.keyAt(i);
	        		//remove from trackArray matching pairs of deleted items in the list
	        		int newLength = activity.trackArray.length();
	        		if (previousLength == newLength) {
	        			activity.trackArray.remove(pos);
	        		} else if (previousLength > newLength) {
	        			activity.trackArray.remove(pos - (previousLength - newLength));
	        		}
	        	}
	        	cv.put("realtime", activity.trackArray.toString());
	        	// The name match ignores case, so every contactlist row whose name equals
	        	// contactName in any case gets the new array.
	        	database.update("contactlist", cv, "name=? COLLATE NOCASE",
	    				new String[] { activity.contactName });
	        	database.close();
	        	dbHelper.close();
	        	activity.trackAdapter.notifyDataSetChanged();
	        	activity.trackAdapter.clearSelection();
	        	activity.snackBar.show(new StringBuilder(String.valueOf(activity.listView.getCheckedItemCount())).append(" tracks deleted")
						.toString(), "Undo", (short) 3000);
	           	Log.d("string", String.valueOf(activity.trackArrayBackup.length()));
                mode.finish(); // Action picked, so close the CAB
                return true;
            default:
                return false;
		}
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Inflate the menu for the CAB
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.allcontactsmultipleitems, menu);
        return true;
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position,
			long id, boolean checked) {
		int count = activity.listView.getCheckedItemCount();
        mode.setTitle(new StringBuilder(String.valueOf(count)).append(" Selected").toString());   
        activity.trackAdapter.toggleSelection(position);
	}
	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}
	
}
