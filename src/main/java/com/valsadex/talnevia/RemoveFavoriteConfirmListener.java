/*
 * Confirm button of the remove-favourite dialog: it deletes the long-pressed contact through
 * FavoriteContactManager, then re-queries the favourites table and hands the new cursor to the
 * adapter so the list drops the removed row.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import com.valsadex.talnevia.favoritecontact.FavoriteContactManager;

final class RemoveFavoriteConfirmListener implements DialogInterface.OnClickListener  {
    private FavoriteItemLongClickListener parent;
    private final int position;
    private final SQLiteQueryBuilder builder;
    
    RemoveFavoriteConfirmListener(FavoriteItemLongClickListener parent, int position, SQLiteQueryBuilder builder) {
        this.parent = parent;
        this.position = position;
        this.builder = builder;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Name and phone are read from the old cursor before the delete and the cursor swap, while
        // the position still points at the pressed row.
        Cursor cursor = (Cursor) parent.activity.favoriteAdapter.getItem(position);
        String contactName = cursor.getString(cursor.getColumnIndex("name"));
        String contactPhone = cursor.getString(cursor.getColumnIndex("phonenumber"));
        FavoriteContactManager favoriteContact = new FavoriteContactManager(contactName,
                contactPhone, parent.activity.getApplicationContext());
        favoriteContact.delete();
        // The new cursor is also kept in the activity's favoriteCursor field.
        parent.activity.favoriteCursor = builder.query(parent.activity.favoriteDbHelper.getReadableDatabase(), new String[] { "_ID",
                "name", "phonenumber" }, null, null, null, null,
                null, null);
        
        parent.activity.favoriteAdapter.changeCursor(parent.activity.favoriteCursor);
    }
}
