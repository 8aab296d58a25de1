package com.valsadex.talnevia.drawpath;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsadex.locationsaverfinal.R;

import java.util.ArrayList;

/**
 * List adapter showing each PlacePrediction's description; items must be PlacePrediction or the
 * casts fail.
 */
public final class PlaceAdapter extends BaseAdapter {
    private ArrayList places;
    private Context context;

    public PlaceAdapter(Context arg1, ArrayList arg2) {
        super();
        this.context = arg1;
        this.places = arg2;
    }

    /**
     * Throws if index is outside the current list or the list is null.
     */
    public final String getPlaceId(int index) {
    	
        PlacePrediction prediction = (PlacePrediction) this.places
                .get(index);
        return prediction.placeId;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, which happens after a failed prediction fetch.
        return this.places == null ? 0 : this.places.size();
    }

    
    @Override
    public final Object getItem(int arg2) {
        // Always null; callers read rows through getPlaceId instead.
        return null;
    }

    
    @Override
    public final long getItemId(int arg6) {
        return 0L;
    }

    
    @Override
    public final View getView(int position, View convertView, ViewGroup arg9) {
        View view = convertView;
        // Reuses the recycled row when given, inflating only on first use.
        if (convertView == null) {
            LayoutInflater localLayoutInflater = LayoutInflater.from(this.context);
            view = localLayoutInflater.inflate(R.layout.searchplacesitemlayout, null);
        }

        TextView textView = (TextView) view.findViewById(R.id.textdiscription);

        PlacePrediction placePrediction = (PlacePrediction) this.places
                .get(position);
        String localPlacePrediction = placePrediction.description;
        textView.setText(localPlacePrediction);
        return view;
    }
}
