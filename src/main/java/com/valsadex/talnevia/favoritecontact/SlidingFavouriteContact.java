package com.valsadex.talnevia.favoritecontact;

import android.app.Fragment;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Favourite contacts in a list that opens a contact on tap, removes it on a sideways swipe (after
 * a confirmation) and reorders it by long-press drag.
 */
public final class SlidingFavouriteContact extends Fragment {

    public static FavoriteContactAdapter adapter;

    static SQLiteQueryBuilder queryBuilder;

    static FavoriteDbHelper dbHelper;

    Cursor cursor;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context keeps the helper and adapter from holding on to this fragment's
        // Activity. These statics are replaced on every onCreateView, so the last view created
        // owns them.
        dbHelper = new FavoriteDbHelper(getActivity().getApplicationContext());
        queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("favouritecontactlist");
        // No ORDER BY: the table's insertion order is the list order (see ContactReorderListener).
        cursor = queryBuilder.query(dbHelper.getReadableDatabase(), new String[]{"_ID", "name", "phonenumber"}, null, null, null, null, null, null);
        adapter = new FavoriteContactAdapter(getActivity().getApplicationContext(), cursor);

        // Built in code without attributes; the list gets its listeners below instead of from XML.
        DragSortListView listView = new DragSortListView(getActivity(), null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ContactItemClickListener(this));
        listView.setRemoveListener(new RemoveDialogHandler(this));
        listView.setDropListener(new ContactReorderListener(this));
        return listView;
    }
}
