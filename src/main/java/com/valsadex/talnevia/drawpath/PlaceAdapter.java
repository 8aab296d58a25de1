/*
 * Adapts a list of PlacePrediction objects to a ListView, showing each description in a
 * searchplacesitemlayout row. The list is stored as given, not copied, so changes its owner makes
 * show on the next redraw. getPlaceId is the way back from a row position to its place id.
 */
package com.valsadex.talnevia.drawpath;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsadex.locationsaverfinal.R;

import java.util.ArrayList;

public final class PlaceAdapter extends BaseAdapter {
    private ArrayList places;
    private Context context;

    public PlaceAdapter(Context context, ArrayList places) {
        super();
        this.context = context;
        this.places = places;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, and NullPointerException
     * if the list is null.
     */
    public final String getPlaceId(int index) {
    	
        PlacePrediction prediction = (PlacePrediction) this.places
                .get(index);
        return prediction.placeId;
    }

    @Override
    public final int getCount() {
        // A null list, which PlaceSearchTask passes after a failed fetch, counts as empty.
        return this.places == null ? 0 : this.places.size();
    }

    
    @Override
    public final Object getItem(int position) {
        // Always null, with item id 0 below, so callers use getPlaceId instead.
        return null;
    }

    
    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Reuses convertView when one is given and inflates a new row only otherwise.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.searchplacesitemlayout, null);
        }

        TextView textView = (TextView) view.findViewById(R.id.textdiscription);

        PlacePrediction placePrediction = (PlacePrediction) this.places
                .get(position);
        textView.setText(placePrediction.description);
        return view;
    }
}
