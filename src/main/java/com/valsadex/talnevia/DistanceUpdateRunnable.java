package com.valsadex.talnevia;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Calendar;

// Updates the last visit time of every contact whose location is within 100 meters of the given location
final class DistanceUpdateRunnable implements Runnable {
    private MapActivity activity;
    private final Location location;
    DistanceUpdateRunnable(MapActivity activity, Location location) {
        this.activity = activity;
        this.location = location;
    }public void run() {
        
        ContactDatabaseHelper contactDatabaseHelper = new ContactDatabaseHelper(activity.getApplicationContext());
        SQLiteDatabase database = contactDatabaseHelper.getWritableDatabase();
        ContentValues lastTimeVisit = new ContentValues();
            SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
            
            queryBuilder.setTables("contactlist");
            Cursor cursor = queryBuilder.query(contactDatabaseHelper.getReadableDatabase(), new String[] {
                    "name", "longtitude", "latitude"  }, null , null, null, null, null, null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String longtitude = cursor.getString(cursor.getColumnIndex("longtitude"));
                String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
                // Coordinates are stored as strings, so a value that cannot be parsed makes
                // parseDouble throw.
                float[] distance= new float[3];
                // Calculate the distance between user's current location and contact's location in meters
                Location.distanceBetween(location.getLatitude(), location.getLongitude(), Double.parseDouble(latitude), Double.parseDouble(longtitude), distance);
                // When the distance was less than 100 meters, that means the user have visited the contact location
                if(distance[0]<100) {
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm:ss");
                    String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
                    // Update the current time to the last time visit column in database of current contact
                    lastTimeVisit.put("lasttimevisit", currentDateandTime);
                    // Each update matches on name, so every row sharing that name gets the same
                    // time.
                    database.update(
                            "contactlist",lastTimeVisit
                            , "name=?", new String[] {name});
                }
            }
            cursor.close();
            contactDatabaseHelper.close();

    }
}
