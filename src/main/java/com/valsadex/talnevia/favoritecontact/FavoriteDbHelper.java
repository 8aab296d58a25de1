package com.valsadex.talnevia.favoritecontact;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Favourite contacts database helper class.
 */
public final class FavoriteDbHelper extends SQLiteOpenHelper {

    /**
     * Instantiates a new favourite contact database helper.
     */
    public FavoriteDbHelper(Context context) {
        // The database file and the table share one name; this is schema version 1.
        super(context, "favouritecontactlist", null, 1);
    }

    /**
     * Create favourite contact list table.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // name is UNIQUE with SQLite's default case-sensitive collation, while every lookup
        // matches with NOCASE. Autoincrement _id values follow insertion order.
        db.execSQL("create table IF NOT EXISTS " + "favouritecontactlist"
                + " ( _id integer primary key autoincrement, name text UNIQUE not null, phonenumber text ) ");
    }

    /* (non-Javadoc)
     * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade
     * (android.database.sqlite.SQLiteDatabase, int, int)
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
