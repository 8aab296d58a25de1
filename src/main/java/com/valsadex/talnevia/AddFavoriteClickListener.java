/*
 * Saves the name and phone number shown in MapActivity as a favorite contact when tapped. A
 * FavoriteContactManager built from the two text fields decides the path: an existing entry only
 * shows a toast, otherwise the entry is inserted, the favorites table is queried again through the
 * shared builder, MapActivity's favoriteCursor and favoriteAdapter are updated in place, and a
 * confirmation toast follows.
 */
package com.valsadex.talnevia;

import android.database.sqlite.SQLiteQueryBuilder;
import android.view.View;
import android.widget.Toast;

import com.valsadex.talnevia.favoritecontact.FavoriteContactManager;
import com.valsadex.locationsaverfinal.R;

final class AddFavoriteClickListener implements View.OnClickListener {

    private MapActivity activity;
    /**
     * Supplied by MapActivity and reused on every click; the query reads whatever table was set on
     * it.
     */
    private final SQLiteQueryBuilder builder;

    AddFavoriteClickListener(final MapActivity activity, final SQLiteQueryBuilder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public final void onClick(final View v) {
        final FavoriteContactManager favoriteContactManager = new FavoriteContactManager(
                String.valueOf(activity.contactNameText.getText()),
                String.valueOf(activity.phoneText.getText()), activity);
        // A duplicate stops here, so nothing is written and the list is not queried again.
        if (favoriteContactManager.exists()) {
            Toast.makeText(
                    activity.getApplicationContext(),
                    activity.getBaseContext().getString(
                            R.string.favouritecontactexist), Toast.LENGTH_SHORT).show();
        } else {
            favoriteContactManager.insert();
            // The list is requeried after insert() so the new entry shows; the builder must already
            // have its favorite table set.
            activity.favoriteCursor = builder.query(activity.favoriteDbHelper
                            .getReadableDatabase(),
                    new String[] { "_ID", "name", "phonenumber" }, null, null, null, null, null, null);
            // changeCursor closes the previous cursor.
            activity.favoriteAdapter.changeCursor(activity.favoriteCursor);
            Toast.makeText(
                    activity.getApplicationContext(),
                    activity.getBaseContext().getString(
                            R.string.addfavourite), Toast.LENGTH_SHORT).show();
        }
    }
}
