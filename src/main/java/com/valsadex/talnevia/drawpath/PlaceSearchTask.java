/*
 * Runs fetchPredictions for the first query string on a background thread and puts the result into
 * SearchPlaces on the UI thread. The previous list is cleared and replaced, a new PlaceAdapter is
 * set on the results list, and the spinner is stopped, even when the result is null.
 */
package com.valsadex.talnevia.drawpath;

import android.os.AsyncTask;

import java.util.ArrayList;

final class PlaceSearchTask extends AsyncTask {

    private PlaceSearchTask(SearchPlaces searchPlaces) {
        super();
        this.searchPlaces = searchPlaces;
    }

    /**
     * The byte argument is ignored; this constructor gives package code access to the private one.
     */
    PlaceSearchTask(SearchPlaces searchPlaces, byte unused) {
        this(searchPlaces);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        String placesSearchStr = ((String[]) params)[0];
        return PlacePrediction.fetchPredictions(this.searchPlaces, placesSearchStr);
    }

    private SearchPlaces searchPlaces;

    @Override
    protected final void onPostExecute(Object result) {

        ArrayList predictions = (ArrayList) result;

        // Clearing empties the list the old adapter still points to before the new one replaces
        // it.
        if (this.searchPlaces.places != null) {

            this.searchPlaces.places.clear();
        }

        this.searchPlaces.places = predictions;
        this.searchPlaces.adapter = new PlaceAdapter(this.searchPlaces, this.searchPlaces.places);
        this.searchPlaces.resultsList.setAdapter(this.searchPlaces.adapter);

        this.searchPlaces.refreshLayout.setRefreshing(false);

    }

}
