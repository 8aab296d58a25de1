/*
 * Builds a JSON record of a finished real-time recording and puts it in front of the JSON array
 * stored in the "realtime" column of the contact's contactlist row. The record holds the saved
 * track, video flag, file, interval, description, a name or timestamp, and the chronometer text.
 * Constructor arguments are fixed when the listener is created, while savedTrack, contactName and
 * the chronometer extra are read from the activity at click time. After the update it opens
 * AllContactsTrackNow with the contact name.
 */
package com.talnevia.realtimetracking;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.view.View;
import android.widget.EditText;

import com.valsadex.talnevia.ContactDatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SaveRealTimeClickListener implements View.OnClickListener {

    private final boolean videoRecording;
    private final String savingFile;
    private final int timeInterval;
    private final EditText descriptionField;
    private final EditText nameField;
    private RealTimeSavingActivity activity;

    SaveRealTimeClickListener(RealTimeSavingActivity realTimeSavingActivity,boolean videoRecording,String savingFile,int timeInterval,EditText description, EditText name) {
        activity = realTimeSavingActivity;
        this.videoRecording = videoRecording;
        this.savingFile = savingFile;
        this.timeInterval = timeInterval;
        this.descriptionField = description;
        this.nameField = name;
    }

    @Override
    public void onClick(View v) {
        try {
            // trackObject and trackArray are replaced on each click, so a repeated save starts
            // from a fresh record and array.
            activity.trackObject = new JSONObject();
            activity.trackArray = new JSONArray();
            activity.trackObject.put("realtimelatlng", activity.savedTrack);
            activity.trackObject.put("videorecording",videoRecording);
            activity.trackObject.put("savingfile",savingFile);
            activity.trackObject.put("timeintervalrecording",timeInterval);
            activity.trackObject.put("discription",descriptionField.getText().toString());
            // An empty name field falls back to the current time, formatted as for example
            // "05/03/2021, 14:07".
            if(nameField.getText().toString().isEmpty()){
                SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy, HH:mm");
                Date now = Calendar.getInstance().getTime();

                String strDate = sdfDate.format(now);
                activity.trackObject.put("realtimedate",strDate);
            } else {
                activity.trackObject.put("realtimedate",nameField.getText().toString());
            }
            // The chronometer extra from the intent that started the activity is stored as the
            // recording's duration text.
            activity.trackObject.put("realtimetime", activity.getIntent().getStringExtra("chronometer"));

            // The new record is added first, so it stays at index 0, ahead of the older records
            // copied in below.
            activity.trackArray.put(activity.trackObject);
            ContactDatabaseHelper dbHelper = new ContactDatabaseHelper(activity);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("contactlist");
            // The stored array is read with a case-insensitive name match, and only the first
            // matching row is used.
            Cursor cursor = builder.query(dbHelper.getReadableDatabase(),
                    new String[] { "realtime" },
                    "name = ? COLLATE NOCASE",
                    new String[] { activity.contactName }, null,
                    null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                String jsonString = cursor.getString(cursor.getColumnIndex("realtime"));
                if(jsonString!=null) {
                    // If the column is null or empty, only the new record is written. If parsing
                    // fails, the records copied before the failure are kept with it.
                    if(!jsonString.isEmpty()) {
                        try {
                            JSONArray array = new JSONArray(jsonString);
                            for(int i = 0;i<array.length();i++) {
                                JSONObject obj = array.getJSONObject(i);
                                activity.trackArray.put(obj);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            ContentValues values = new ContentValues();
            values.put("realtime", activity.trackArray.toString());
            // The update also matches names case-insensitively, so every matching row receives the
            // same merged array and its old value is overwritten.
            db.update("contactlist", values,
                    "name=? COLLATE NOCASE", new String[] { activity.contactName });
            db.close();
            dbHelper.close();
            cursor.close();
            Intent intent = new Intent(activity,
                    AllContactsTrackNow.class);
            // The contact name is passed as the "contactname" extra for the next screen.
            intent.putExtra("contactname", activity.contactName);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
