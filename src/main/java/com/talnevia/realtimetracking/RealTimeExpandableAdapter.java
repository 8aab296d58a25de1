/*
 * Presents a cursor of contact rows as an expandable list. Each row is a group headed by its
 * "name" column. Its children are the entries of the JSON array in its "realtime" column, each
 * shown by its "realtimedate" and "realtimetime" strings. Every group or child lookup first moves
 * the shared cursor to the group position, and the realtime JSON is parsed again on each
 * getChildrenCount and getChildView call.
 */
package com.talnevia.realtimetracking;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valsadex.locationsaverfinal.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RealTimeExpandableAdapter extends BaseExpandableListAdapter {
	private Cursor cursor;
	private Context context;

public RealTimeExpandableAdapter(Context context, Cursor cursor) {
	this.context = context;
	this.cursor = cursor;
}

@Override

public Object getChild(int groupPosition, int childPosition) {
	return null;
}

@Override

public long getChildId(int groupPosition, int childPosition) {
	return 0;
}

@Override

public View getChildView(int groupPosition, final int childPosition,

	boolean isLastChild, View convertView, ViewGroup parent) {
	if (convertView == null) {
		LayoutInflater infalInflater = (LayoutInflater) context

			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		convertView = infalInflater.inflate(R.layout.expandlist_item, null);

	}
	JSONArray realtimelist = null;
	// The cursor is moved on every call rather than cached, so after any adapter call its position
	// is the last group requested.
	cursor.moveToPosition(groupPosition);
	String realtime = cursor.getString(cursor.getColumnIndex("realtime"));
	// On a null or empty column, or on a JSON error, the view is returned without its texts being
	// set.
	if (realtime != null && !realtime.isEmpty()) {
		try {
			realtimelist = new JSONArray(realtime);
			JSONObject item = realtimelist.getJSONObject(childPosition);
			String date;
			String time;
			// Both fields must be stored as JSON strings for these casts to succeed.
			date = (String) item.get("realtimedate");
			time = (String) item.get("realtimetime");
			TextView datetextView = (TextView) convertView.findViewById(R.id.datetextview);
	        TextView timetextView = (TextView) convertView.findViewById(R.id.timetextview);
	        datetextView.setText(date);
	        timetextView.setText(time);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	return convertView;
	}

@Override

public int getChildrenCount(int groupPosition) {
	cursor.moveToPosition(groupPosition);
	String realtime = cursor.getString(cursor.getColumnIndex("realtime"));
	JSONArray realTimeList = null;
	// Null, empty or unparsable realtime text counts as zero children, so such a group expands to
	// nothing.
	if (realtime != null && !realtime.isEmpty()) {
		try {
			realTimeList = new JSONArray(realtime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	return realTimeList == null ? 0 : realTimeList.length();
}

@Override

public Object getGroup(int groupPosition) {
	cursor.moveToPosition(groupPosition);
	return cursor.getString(cursor.getColumnIndex("name"));
}

@Override

public int getGroupCount() {

	return cursor.getCount();

}

@Override

public long getGroupId(int groupPosition) {

	return 0;

}

@Override
public View getGroupView(int groupPosition, boolean isExpanded,
	View convertView, ViewGroup parent) {
	String headerTitle = (String) getGroup(groupPosition);

	if (convertView == null) {

		LayoutInflater infalInflater = (LayoutInflater) context

			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		convertView = infalInflater.inflate(R.layout.list_group, null);

	}
	TextView lblHeader = (TextView) convertView

		.findViewById(R.id.lblListHeader);

	lblHeader.setText(headerTitle);
	return convertView;
}
@Override
public boolean hasStableIds() {
	return true;
}
@Override
public boolean isChildSelectable(int groupPosition, int childPosition) {
	return true;
}
}
