/*
 * Opens a favourite contact on the map by reading the tapped row's name from the favourites
 * adapter cursor and sending it to a new MapActivity.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

final class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    private MapActivity activity;
    
    FavoriteItemClickListener(MapActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MapActivity.map.c();
        Cursor cursor = (Cursor) activity.favoriteAdapter.getItem(position);
        // display the contact location in the MapActivity
        String contactName = cursor.getString(cursor.getColumnIndex("name"));
        // The receiving MapActivity has to check for the action displayfavouritecontact and read
        // the contactname extra to show this contact.
        Intent intent = new Intent(activity, MapActivity.class).setAction("displayfavouritecontact")
                .putExtra("contactname", contactName);
        activity.startActivity(intent);
    }
}
