/*
 * Saves a drag-and-drop reorder of the favorite list by rewriting its whole table. It reads every
 * stored row into two parallel lists, moves the dragged entry from its old index to its new one,
 * deletes all rows, and reinserts them in list order. It then hands the adapter a fresh cursor
 * over the rewritten table.
 */
package com.valsadex.talnevia.favoritecontact;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Favorite Contact list item reorder listener
 */
final class ContactReorderListener implements ItemMoveListener {

    private SlidingFavouriteContact fragment;

    ContactReorderListener(SlidingFavouriteContact fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs after a move of a fragment list item.
     * This listener returns the position of item being moved from source index to another destination index
     *
     * @param from initial position
     * @param to   final position
     */
    @Override
    public final void onMove(int from, int to) {
        // A drop onto the same slot changes nothing, so the rewrite is skipped.
        if (from == to) {
            return;
        }

        // Names and numbers are kept in two lists at matching indexes, and every change is applied
        // to both so each pair stays aligned.
        ArrayList<String> contactNameList = new ArrayList<>();
        ArrayList<String> contactPhoneNumberList = new ArrayList<>();

        Cursor cursor = SlidingFavouriteContact.queryBuilder.query(SlidingFavouriteContact.dbHelper.getReadableDatabase(), new String[]{"_ID", "name", "phonenumber"}, null, null, null, null, null, null);
        // Fetch cursor data to array list.
        cursor.moveToFirst();
        do {
            final String rowName = cursor.getString(cursor.getColumnIndex("name"));
            final String rowPhone = cursor.getString(cursor.getColumnIndex("phonenumber"));

            contactNameList.add(rowName);
            contactPhoneNumberList.add(rowPhone);
        } while (cursor.moveToNext());
        cursor.close();

        Cursor selectedCursor = (Cursor) SlidingFavouriteContact.adapter.getItem(from);
        String name = selectedCursor.getString(selectedCursor.getColumnIndex("name"));
        String number = selectedCursor.getString(selectedCursor.getColumnIndex("phonenumber"));
        selectedCursor.close();

        // Example: with rows A, B, C and a move from 0 to 2, removing index 0 leaves B, C, and
        // inserting A at index 2 gives B, C, A.
        contactNameList.remove(from);
        contactPhoneNumberList.remove(from);
        contactNameList.add(to, name);
        contactPhoneNumberList.add(to, number);

        // Rewrite the table in the new order.
        FavoriteDbHelper dbHelper = new FavoriteDbHelper(fragment.getActivity().getApplicationContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The table is emptied and refilled in list order. The new order is kept only through that
        // insertion order, since the queries here give no sort column.
        db.delete("favouritecontactlist", null, null);
        db.close();
        dbHelper.close();

        for (int j = 0; j < contactNameList.size(); j++) {
            FavoriteContactManager contactManager = new FavoriteContactManager(contactNameList.get(j), contactPhoneNumberList.get(j), fragment.getActivity().getApplicationContext());
            contactManager.insert();
        }

        // dbHelper was closed above; getReadableDatabase opens it again to back the new cursor.
        Cursor newReorderedCursor = SlidingFavouriteContact.queryBuilder.query(dbHelper.getReadableDatabase(), new String[]{"_ID", "name", "phonenumber"}, null, null, null, null, null, null);

        // changeCursor closes the adapter's previous cursor and redraws the list in the new order.
        SlidingFavouriteContact.adapter.changeCursor(newReorderedCursor);
    }

}
