/*
 * Finds the contact named in MapActivity's name field in the contactlist table. When a row
 * matches, it moves the map to the stored coordinates and starts a NearbyContactsTask for the same
 * point. The database helper and cursor are opened on each tap and closed before returning.
 */
package com.valsadex.talnevia;

import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

final class ContactLocationClickListener implements View.OnClickListener {

    private MapActivity activity;

    ContactLocationClickListener(final MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final ContactDatabaseHelper contactDatabaseHelper = new ContactDatabaseHelper(
                activity.getApplicationContext());
        final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("contactlist");
        final String contactName = String.valueOf(activity.contactNameText.getText());
        // Exact, case-insensitive name match with the text bound as an argument; if several rows
        // match, only the first is read.
        final Cursor searchCursor = queryBuilder.query(
                contactDatabaseHelper.getReadableDatabase(), null,
                "name = ? COLLATE NOCASE", new String[] { contactName },
                null, null, null, null);
        if (searchCursor.moveToNext()) {
            // Both coordinates are stored as text and parsed here; "48.85" and "2.35" give
            // LatLng(48.85, 2.35), latitude first.
            final String longitudeString = searchCursor
                    .getString(searchCursor
                            .getColumnIndex("longtitude"));
            final String latitudeString = searchCursor
                    .getString(searchCursor
                            .getColumnIndex("latitude"));
            MapActivity.moveToLocation(
                    activity,
                    new LatLng(Double.parseDouble(latitudeString),
                            Double.parseDouble(longitudeString)));

            new NearbyContactsTask(activity).execute(new LatLng(Double
                    .parseDouble(latitudeString), Double
                    .parseDouble(longitudeString)));
        }
        // Reached on both paths, so an unmatched name still closes the cursor and the helper.
        searchCursor.close();
        contactDatabaseHelper.close();
    }
}
