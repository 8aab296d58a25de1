/*
 * Deletes the contact whose name is shown on the map screen once the dialog is confirmed. It
 * removes the contactlist row by name, ignoring case. If FavoriteContactManager finds a favorite
 * with that name and the shown phone number, it deletes that too and reloads the favorites list.
 * It then hides the sliding panel and calls c() on the shared map.
 */
package com.valsadex.talnevia;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.valsadex.talnevia.favoritecontact.FavoriteContactManager;

final class DeleteContactClickListener implements DialogInterface.OnClickListener{
	private DeleteContactDialogListener parent;

	DeleteContactClickListener(DeleteContactDialogListener parent){
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

        String name = String.valueOf(parent.activity.contactNameText.getText());
        SQLiteDatabase database = new ContactDatabaseHelper(parent.activity.getBaseContext()).getWritableDatabase();
        // COLLATE NOCASE makes the match ignore case, so a contact stored as "Home" is deleted
        // when the field reads "home".
        database.delete("contactlist", "name=? COLLATE NOCASE", new String[]{name});
        database.close();

        FavoriteContactManager manager = new FavoriteContactManager(name,String.valueOf(parent.activity.phoneText.getText()),
        		parent.activity.getBaseContext());

        // The favorites table is queried again only when a favorite was actually removed;
        // otherwise the adapter keeps its current cursor.
        if(manager.exists()){
        	manager.delete();
        	SQLiteQueryBuilder dbQueryBuilder = new SQLiteQueryBuilder ();
            dbQueryBuilder.setTables("favouritecontactlist");

            // Requerying the favorites table refreshes the map screen's favorites list.
            Cursor c = dbQueryBuilder.query(parent.activity.favoriteDbHelper.getReadableDatabase(),
                new String[] {"_ID","name","phonenumber"},
                    null, null, null, null, null,null);
            parent.activity.favoriteAdapter.swapCursor(c);
        }

        parent.activity.slidingLayout.hidePanel();

        // MapActivity.map is a static field, so this call acts on the shared map object and not
        // through parent.activity.
        MapActivity.map.c();
	}

}
