/*
 * Reinserts contacts that the multi-select delete saved as JSON in the display's jsonList. Each
 * object is turned back into a contactlist row. The screen's list cursor is then re-queried and
 * swapped into the adapter so the restored names appear.
 */
package com.valsadex.talnevia;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.talnevia.realtimetracking.SnackBarActionCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ContactRestoreCallback implements SnackBarActionCallback {

    private AllContactsDisplay display;

    ContactRestoreCallback(final AllContactsDisplay display) {
        this.display = display;
    }

    /**
     * The inserts use their own helper and writable database, and both are closed before the
     * refresh query, which uses the display's dbHelper instead.
     */
    @Override
    public final void onUpdate() {

        final ContactDatabaseHelper helper = new ContactDatabaseHelper(display);
        final SQLiteDatabase db = helper.getWritableDatabase();

        for (int i = 0; i < display.jsonList.length(); i++) {

            try {
                // Keys "1" to "9" hold, in order, name, phone, address, note, image path,
                // longitude, latitude, last visit and real-time, matching how
                // ContactsActionModeCallback writes them.
                final JSONObject jsonObject = (JSONObject) display.jsonList.get(i);
                final ContentValues contactValues = new ContentValues();
                // put drops a null column's key when the rows are removed, so a missing key reads
                // back as null.
                final String name = jsonObject.optString("1", null);
                final String phoneNumber = jsonObject.optString("2", null);
                final String address = jsonObject.optString("3", null);
                final String note = jsonObject.optString("4", null);
                final String image = jsonObject.optString("5", null);
                final String longitude = jsonObject.optString("6", null);
                final String latitude = jsonObject.optString("7", null);
                final String lastVisit = jsonObject.optString("8", null);
                final String realTime = jsonObject.optString("9", null);

                contactValues.put("name", name);
                contactValues.put(display.columnPhoneNumber, phoneNumber);
                contactValues.put(display.columnAddress, address);
                contactValues.put(display.columnNote, note);
                contactValues.put(display.columnImagePath, image);
                contactValues.put(display.columnLongitude, longitude);
                contactValues.put(display.columnLatitude, latitude);
                contactValues.put(display.columnLastVisit, lastVisit);
                contactValues.put(display.columnRealtime, realTime);

                // The old _id is not in the JSON, so each restored row gets a new id from the
                // table.
                db.insert("contactlist", null, contactValues);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        db.close();
        helper.close();

        // Refresh the contact list
        display.cursor = display.queryBuilder.query(display.dbHelper.getReadableDatabase(), new String[]{"_ID",
                "name", "address", "imagepath"}, null, null, null, null, "name COLLATE NOCASE asc", null);
        // swapCursor hands back the previous cursor without closing it, so it is closed here. The
        // refreshed list is sorted by name, ignoring case.
        display.contactsAdapter.swapCursor(display.cursor).close();
    }
}
