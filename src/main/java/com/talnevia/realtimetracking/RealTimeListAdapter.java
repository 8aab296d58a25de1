/*
 * Lists the JSONArray of tracks it is given, one row per entry showing "realtimedate" and
 * "realtimetime". It also keeps its own multi-selection as a SparseBooleanArray of checked
 * positions.
 */
package com.talnevia.realtimetracking;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsadex.locationsaverfinal.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RealTimeListAdapter extends BaseAdapter {
	private JSONArray items;
	/**
	 * Holds only true entries, because toggling on adds a position and toggling off deletes it;
	 * size() is therefore the selected count, and keyAt returns the positions in ascending order.
	 */
	private SparseBooleanArray checkedItems; 
	private Context context;
	public RealTimeListAdapter(JSONArray items, Context context) {
		this.items = items;
		this.context = context;
		checkedItems = new SparseBooleanArray();
	}
	public void clearSelection() {
	    // A new array replaces the old one, so any SparseBooleanArray obtained earlier from
	    // getCheckedItems keeps its old contents.
	    checkedItems = new SparseBooleanArray();
	    notifyDataSetChanged();
	}
	public void toggleSelection(int position) {
		boolean value = !checkedItems.get(position);
		if (value) {
	    	checkedItems.put(position, value);
	    } else {
	    	checkedItems.delete(position);
	    }
	}
	public SparseBooleanArray getCheckedItems() {
		return checkedItems;
	}
	@Override
	public int getCount() {
		// The length is read from the held array on each call, so removals made on that array show
		// after notifyDataSetChanged.
		return items.length();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			row = inflater.inflate(R.layout.realtimelistviewitem, null);
		}
		String date;
		String time;
		try {
			JSONObject object = items.getJSONObject(position);
			date = (String) object.get("realtimedate");
			time = (String) object.get("realtimetime");
			TextView datetextview = (TextView) row.findViewById(R.id.datetextview);
        	TextView timetextview = (TextView) row.findViewById(R.id.timetextview);
        	datetextview.setText(date);
        	timetextview.setText(time);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return row;
	}

}
