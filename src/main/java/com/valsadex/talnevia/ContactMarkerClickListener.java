/*
 * Handles a tap on a map marker by treating the string from marker.c() as a contact name, reading
 * that contact's row from the contactlist table, and showing its details in MapActivity's sliding
 * panel. Everything displayed lives in fields of the shared activity, and the database helper is
 * opened and closed within each tap.
 */
package com.valsadex.talnevia;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONException;

final class ContactMarkerClickListener implements OnMarkerClickListener {
    private MapActivity activity;
    ContactMarkerClickListener(MapActivity activity) {
        this.activity = activity;
    }

    public boolean onMarkerClick(Marker marker) {
        // Details of each contact locations
        String contactName = marker.c();
        ContactDatabaseHelper contactDatabaseHelper = new ContactDatabaseHelper(activity.getApplicationContext());
        SQLiteDatabase db = contactDatabaseHelper.getReadableDatabase();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("contactlist");
        // Query the contact record with this name
        Cursor c = queryBuilder.query(db, null, "name" + " = ?",
                new String[] { contactName }, null, null, null, null);
        // Only the first matching row is used; with no match nothing on screen changes, yet the
        // tap is still consumed.
        if (c.moveToNext()) {
            if (activity.bottomLayout.getVisibility() == View.VISIBLE) {
                activity.bottomLayout.setVisibility(View.GONE);
            }
            String name = c.getString(c.getColumnIndex("name"));
            String phoneNumber = c.getString(c.getColumnIndex("phonenumber"));
            String address = c.getString(c.getColumnIndex("address"));
            String noteString = c.getString(c.getColumnIndex("note"));
            String imagePath = c.getString(c.getColumnIndex("imagepath"));
            // The column is spelled longtitude in the table; both coordinates are stored as text
            // and parsed with Double.valueOf for the zoom-15 camera update below.
            String longitude = c.getString(c.getColumnIndex("longtitude"));
            String latitude = c.getString(c.getColumnIndex("latitude"));
            String lastVisit= c.getString(c.getColumnIndex("lasttimevisit"));
            
            // Move the camera to marker in contact locations;
            activity.map
                    .a(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(Double.valueOf(latitude),
                                    Double.valueOf(longitude)), 15));
            try {
                activity.loadImages(imagePath);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The panel is enabled and shown before expandPanel(0.4F) opens it to that fraction,
            // then its height is set from panelLayout's current laid-out height.
            activity.slidingLayout.setSlidingEnabled(true);
            activity.slidingLayout.showPanel();// show sliding panel view
            activity.slidingLayout.expandPanel(0.4F);
            activity.slidingLayout.setPanelHeight(activity.panelLayout.getHeight());
            activity.phoneText.setText(phoneNumber);
            activity.addressText.setText(address);
            activity.noteText.setText(noteString);
            activity.contactNameText.setText(name);
            
        }
        c.close();
        contactDatabaseHelper.close();
        // Returning true consumes the marker click, so the map's default marker behaviour does not
        // run.
        return true;
    }
}
