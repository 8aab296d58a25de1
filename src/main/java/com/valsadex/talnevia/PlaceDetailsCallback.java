/*
 * Handles a JSON place-details response: reads lat and lng under result.geometry.location plus
 * result.name, passes a zoom-15 camera update for that point to MapActivity.map.a, and starts a
 * CurrentLocationMarkerTask with the place name and position.
 */
package com.valsadex.talnevia;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

final class PlaceDetailsCallback extends com.loopj.android.http.JsonHttpResponseHandler {
    private MapActivity activity;

    PlaceDetailsCallback(MapActivity activity) {
        this.activity = activity;
        
    }

    public void onSuccess(JSONObject response) {
        try {
            Double lat = response.getJSONObject("result").getJSONObject("geometry").getJSONObject("location").getDouble("lat");
            Double lng = response.getJSONObject("result").getJSONObject("geometry").getJSONObject("location").getDouble("lng");
            String placeName = (String) response.getJSONObject("result").get("name");
            // Zoom current camera position to the searched place
            MapActivity.map.a(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15));
            new CurrentLocationMarkerTask(activity, placeName).execute(new LatLng(lat, lng));
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
