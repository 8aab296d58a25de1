package com.valsadex.talnevia.favoritecontact;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

/**
 * Favorite contact database management.
 */
public final class FavoriteContactManager {

    /**
     * Contact name.
     */
    private String name;

    /**
     * Contact phone number.
     */
    private String phoneNumber;

    /**
     * The fragment activation context.
     */
    private Context context;

    /**
     * Instantiates a new contact manager.
     *
     * @param name        the contact name
     * @param phoneNumber the contact phone number
     * @param context     the fragment activation context
     */
    public FavoriteContactManager(String name, String phoneNumber, Context context) {
        // name selects the row for every update, delete and exists check.
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.context = context;
    }

    /**
     * Add selected contact data into database.
     */
    public final void insert() {
        FavoriteDbHelper dbHelper = new FavoriteDbHelper(context);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("name", this.name);
        values.put("phonenumber", this.phoneNumber);

        // SQLiteDatabase.insert returns -1 instead of throwing on a constraint failure, so a
        // duplicate name leaves the table unchanged without notice.
        database.insert("favouritecontactlist", null, values);

        // Each method opens and closes its own helper, so no connection is held between calls.
        database.close();
        dbHelper.close();
    }

    /**
     * Update the contact favorite name.
     */
    public final void updateName(String name) {
        FavoriteDbHelper dbHelper = new FavoriteDbHelper(context);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("phonenumber", phoneNumber);
        // The name argument becomes the stored name, while this.name picks the row. The current
        // phone number is written again as well.
        values.put("name", name);

        database.update("favouritecontactlist", values, "name=? COLLATE NOCASE", new String[]{this.name});
        dbHelper.close();
        database.close();
    }

    /**
     * Delete the favorite contact from database using its name.
     */
    public final void delete() {
        FavoriteDbHelper dbHelper = new FavoriteDbHelper(context);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // Removes every row whose name matches, ignoring case; the phone number plays no part.
        database.delete("favouritecontactlist", "name=? COLLATE NOCASE", new String[]{this.name});
        database.close();
        dbHelper.close();
    }

    /**
     * Update the contact favorite phone number.
     */
    public final void updatePhoneNumber() {
        FavoriteDbHelper dbHelper = new FavoriteDbHelper(context);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("phonenumber", phoneNumber);

        // Leaves the name unchanged and overwrites only the number of the matching rows.
        database.update("favouritecontactlist", values, "name=? COLLATE NOCASE", new String[]{this.name});
        dbHelper.close();
        database.close();
    }

    /**
     * Check whether favorite contact existed or not.
     *
     * @return true, if favorite contact exits.
     */
    public final boolean exists() {
        FavoriteDbHelper dbHelper = new FavoriteDbHelper(context);
        SQLiteQueryBuilder sqliteQuery = new SQLiteQueryBuilder();
        sqliteQuery.setTables("favouritecontactlist");

        // SQLite's NOCASE folds only ASCII letters, so names that differ only in case outside
        // ASCII are treated as different.
        String queryString = "name = ? COLLATE NOCASE";
        String[] selectionArgs = new String[]{name};
        Cursor cursor = sqliteQuery.query(dbHelper.getReadableDatabase(),
                null, queryString, selectionArgs, null, null, null, null);

        // The cursor and helper are closed on both branches before returning.
        if (cursor.moveToNext()) {
            cursor.close();
            dbHelper.close();
            return true;
        } else {
            cursor.close();
            dbHelper.close();
            return false;
        }
    }
}
