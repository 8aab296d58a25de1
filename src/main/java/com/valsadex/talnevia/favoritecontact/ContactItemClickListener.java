/*
 * Handles taps on the favorite contact list. It reads the contact name from the adapter's cursor
 * row at the tapped position and starts the map activity with that name attached, so the map
 * screen can search for that contact's location.
 */
package com.valsadex.talnevia.favoritecontact;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.valsadex.talnevia.MapActivity;

/**
 * Favorite Contact list item click listener
 */
final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    private SlidingFavouriteContact fragment;

    ContactItemClickListener(SlidingFavouriteContact fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Send selected favorite contact name to map activity to search favorite contact location.
        Cursor selectedCursor = (Cursor) SlidingFavouriteContact.adapter.getItem(position);
        String name = selectedCursor.getString(selectedCursor.getColumnIndex("name"));

        Intent intent = new Intent(fragment.getActivity(), MapActivity.class);
        // The action and the "contactname" extra are the only data sent; the tapped position and
        // row id are not passed on.
        intent.setAction("displayfavouritecontact");
        intent.putExtra("contactname", name);
        fragment.getActivity().startActivity(intent);
    }
}
