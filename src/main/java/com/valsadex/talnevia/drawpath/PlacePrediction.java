/*
 * Calls the Places autocomplete endpoint for a piece of text and turns the reply into
 * PlacePrediction pairs of description and place id. fetchPredictions blocks on the network, so
 * PlaceSearchTask calls it from its background thread. It returns null when the request fails or
 * the top-level JSON is unusable, and an empty list for an empty predictions array.
 */
package com.valsadex.talnevia.drawpath;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlacePrediction {
    String description;
    String placeId;

    private PlacePrediction(String description, String placeId) {
        this.description = description;
        this.placeId = placeId;
    }

    public static ArrayList fetchPredictions(android.content.Context context, String input) {
        HttpURLConnection connection = null;

        StringBuilder jsonBuild = new StringBuilder();

        try {
            StringBuilder requestBuild = new StringBuilder();
            // UnsupportedEncodingException is an IOException, so a bad charset name also ends in
            // the null return below.
            String inputParam = "&input=" + URLEncoder.encode(input, "utf8");
            requestBuild.append(com.common.helpers.ContactListLoader.apiBase(context) + "/maps/api/place/autocomplete/json?key=");
            String placesKey = "YOUR_PLACES_API_KEY";
            requestBuild.append(placesKey);
            requestBuild.append(inputParam);

            URL url = new URL(requestBuild.toString());

            connection = (HttpURLConnection) url.openConnection();
            // The body is read in 1024-char chunks until read returns -1, using the platform
            // default charset.
            InputStreamReader streamReader = new InputStreamReader(connection.getInputStream());

            char[] buffer = new char[1024];

            while (true) {
                
            	int i = streamReader.read(buffer);

                if (i == -1)
                    break;

                jsonBuild.append(buffer, 0, i);
            }

        } catch (MalformedURLException e) {

            // Null for a bad URL or any network or read error, so callers must handle null.
            return null;
        } catch (IOException e) {

            return null;
        } finally {

            // Runs on every path, including the early returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
        
        JSONArray predictions;
        ArrayList resultList;
        try {
            JSONObject response = new JSONObject(jsonBuild.toString());
            predictions = response.getJSONArray("predictions");
            // Sized to the array; a body that is not JSON, or that has no "predictions" array,
            // returns null.
            resultList = new ArrayList(predictions.length());
        } catch (JSONException e) {
            return null;
        }

        // A malformed entry ends parsing; the predictions read so far are kept.
        try {
            for (int j = 0; j < predictions.length(); j++) {
                PlacePrediction placePrediction = new PlacePrediction(
                        predictions.getJSONObject(j).getString("description"),
                        predictions.getJSONObject(j).getString("place_id"));
                
                resultList.add(placePrediction);

            }

        } catch (JSONException e) {

        }

        return resultList;
    }
}
