package com.valsadex.talnevia;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.talnevia.realtimetracking.TrackingCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reinserts contacts saved in jsonList, used to undo a deletion.
 */
final class ContactRestoreCallback implements TrackingCallback {

    private AllContactsDisplay display;

    ContactRestoreCallback(final AllContactsDisplay display) {
        this.display = display;
    }

    @Override
    public final void onUpdate() {

        final ContactDatabaseHelper helper = new ContactDatabaseHelper(display);
        final SQLiteDatabase db = helper.getWritableDatabase();

        // Keys 1 to 9 must match those written in ContactsActionModeCallback when the rows were
        // removed.
        for (int i = 0; i < display.jsonList.length(); i++) {

            try {
                final JSONObject jsonObject = (JSONObject) display.jsonList.get(i);
                final ContentValues contactValues = new ContentValues();
                // A missing key throws, and that one contact is skipped while the rest are still
                // restored.
                final String name = jsonObject.getString("1");
                final String phoneNumber = jsonObject.getString("2");
                final String address = jsonObject.getString("3");
                final String note = jsonObject.getString("4");
                final String image = jsonObject.getString("5");
                final String longitude = jsonObject.getString("6");
                final String latitude = jsonObject.getString("7");
                final String lastVisit = jsonObject.getString("8");
                final String realTime = jsonObject.getString("9");

                contactValues.put("name", name);
                contactValues.put(display.columnPhoneNumber, phoneNumber);
                contactValues.put(display.columnAddress, address);
                contactValues.put(display.columnNote, note);
                contactValues.put(display.columnImagePath, image);
                contactValues.put(display.columnLongitude, longitude);
                contactValues.put(display.columnLatitude, latitude);
                contactValues.put(display.columnLastVisit, lastVisit);
                contactValues.put(display.columnRealtime, realTime);

                // Rows get new _id values, since the old ids were not saved.
                db.insert("contactlist", null, contactValues);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Refreshing reads through display.dbHelper, a separate helper from the one closed here.
        db.close();
        helper.close();

        // Refresh the contact list
        display.cursor = display.queryBuilder.query(display.dbHelper.getReadableDatabase(), new String[]{"_ID",
                "name", "address", "imagepath"}, null, null, null, null, "name COLLATE NOCASE asc", null);
        display.contactsAdapter.swapCursor(display.cursor);
    }
}
