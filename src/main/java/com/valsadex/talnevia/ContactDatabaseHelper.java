/*
 * Opens the SQLite database named contactlist at schema version 4 and defines its single
 * contactlist table. Each row is a saved place with a unique, non-null name, and its coordinates
 * are stored as text.
 */
package com.valsadex.talnevia;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ContactDatabaseHelper extends SQLiteOpenHelper{

	public ContactDatabaseHelper(Context context){
		super(context,"contactlist",null,4);
	}

	@Override
	public final void onCreate(SQLiteDatabase database) {
		// Because name is UNIQUE, inserting a name that is already stored fails, and insert()
		// returns -1.
		database.execSQL("create table IF NOT EXISTS contactlist "
				+ "( _id integer primary key autoincrement, "
				+ "name text UNIQUE not null, phonenumber text , address text , note text, "
				+ "longtitude text not null, latitude text not null, imagepath text, "
				+ "lasttimevisit text, realtime text ) ");

	}

	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion){
		if(newVersion > oldVersion){
			// Every upgrade, from any older version, runs only this one ALTER, which adds the
			// realtime column.
			database.execSQL("ALTER TABLE contactlist ADD COLUMN realtime TEXT");
		}
	}
}
