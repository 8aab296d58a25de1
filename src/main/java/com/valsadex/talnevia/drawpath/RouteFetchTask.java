/*
 * Fetches directions in the background and fills the route list. The constructor empties routes
 * and shows an empty list. doInBackground builds the directions URL from the saved options and the
 * direction, then parses the reply. onPostExecute turns each route's first leg into a RouteInfo,
 * sorts the routes by distance and shows them. A null result shows a timeout toast instead. Both
 * outcomes set routeTask back to null, and callers check that field before starting another fetch.
 */
package com.valsadex.talnevia.drawpath;

import android.os.AsyncTask;
import android.widget.Toast;

import com.common.helpers.ContactListLoader;
import com.google.android.gms.maps.model.LatLng;
import com.valsadex.locationsaverfinal.R;

import java.io.UnsupportedEncodingException;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RouteFetchTask extends AsyncTask {

    private DrawPathOption option;
    /**
     * The most recently built RouteInfo, replaced for each route in the reply.
     */
    private RouteInfo route;

    public RouteFetchTask(DrawPathOption option) {
        this.option = option;
        // This runs on the thread that creates the task, so the list is emptied and an empty
        // adapter installed before the fetch begins; with searchState 0 it shows no rows.
        this.option.routes.clear();
        DrawPathOption.searchState = 0;

        this.option.routeAdapter = new RouteAdapter(this.option.activity, this.option.routes, this.option.travelMode);
        this.option.pathListView.setAdapter(this.option.routeAdapter);

        // resultState 0 means the caller has already turned the spinner on.
        if (this.option.resultState != 0) {
            this.option.swipeRefreshLayout.setRefreshing(true);
        }
    }

    private JSONArray fetchRoutes(LatLng... origins) {

        // The three route options are read at fetch time, so values saved before the fetch apply
        // to it.
        boolean highway = option.preferences.getBoolean("ishighwayselected",false);
        boolean toll = option.preferences.getBoolean("istollselected",false);
        boolean ferry = option.preferences.getBoolean("isferryselected",false);

        // direction 1 means the route goes from the destination to the picked location
        if (option.direction == 0) {
            // The URL is kept in directionsUrl so navigation can request the same directions again.
            option.directionsUrl = ContactListLoader.getDirectionsUrl(option,
                    origins[0].latitude,
                    origins[0].longitude,
                    option.destinationLatLng.latitude,
                    option.destinationLatLng.longitude,
                    option.travelMode,
                    highway,toll,ferry);
        } else if (option.direction == 1) {
            option.directionsUrl = ContactListLoader.getDirectionsUrl(option,
                    option.destinationLatLng.latitude,
                    option.destinationLatLng.longitude,
                    origins[0].latitude, origins[0].longitude, option.travelMode,
                    highway,toll,ferry);
        }
        JSONObject response;
		try {
            // Network or parse failure leaves response null and yields null, shown as a timeout toast.
            String body = DirectionsClient.fetch(option.directionsUrl);
			response = new JSONObject(body);
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}
        // out is null only when there is no response; a parsed reply starts as an empty array.
        JSONArray out = response == null ? null : new JSONArray();
        if (response != null) {
			try {
				// If status is missing, the exception is logged and routes is still read.
				String status = response.getString("status");
                // Any status other than OK gives an empty array, shown as the "no route" row.
                if(!status.equals("OK"))
                {
                    return out;
                }
			}catch (JSONException e) {
				e.printStackTrace();
			}
            try {
                // If routes is missing, out stays the empty array, which shows as the no-route
                // row.
                out = response.getJSONArray("routes");
            } catch (JSONException e) {
                e.printStackTrace();
            }
		}
        return out;
    }

	@Override
    protected final Object doInBackground(Object... params) {
        return fetchRoutes((LatLng[])params);
    }

	@Override
    protected final void onPostExecute(Object result) {
        JSONArray routes = (JSONArray)result;

        // searchState 1 marks a finished search, so an empty list then shows the "no route" row.
        if (routes != null) {
            DrawPathOption.searchState = 1;
            for (int i = 0;i < routes.length(); i++) {
				try {
					// Only the first leg of each route is read, and distance value stays a string
					// until the comparator parses it.
					String distanceText = routes.getJSONObject(i).getJSONArray("legs").getJSONObject(0).getJSONObject("distance").getString("text");

					String distanceValue = routes.getJSONObject(i).getJSONArray("legs").getJSONObject(0).getJSONObject("distance").getString("value");
					String rawDuration = routes.getJSONObject(i).getJSONArray("legs").getJSONObject(0).getJSONObject("duration").getString("text");
					// The text is encoded to ISO-8859-1 bytes and those bytes are decoded as
					// UTF-8; summary below is handled the same way.
					String durationText = new String(rawDuration.getBytes("ISO-8859-1"), "UTF-8");

					String rawSummary = routes.getJSONObject(i).getString("summary");
					String summary = new String(rawSummary.getBytes("ISO-8859-1"), "UTF-8");

					route = new RouteInfo(option, distanceText, durationText, distanceValue, summary);
					// The route's index in the response, for the click listener.
					route.responseIndex = i;
					option.routes.add(route);

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
            }

            // Sorting reorders routes, which is why each route's responseIndex is stored before
            // this step.
            Collections.sort(option.routes, new RouteDistanceComparator(this));
            option.routeAdapter = new RouteAdapter(option.activity, option.routes, option.travelMode);

            // With no routes the list shows only the no-route row, so its divider is hidden.
            if (option.routes.size() == 0) {
                option.pathListView.setDividerHeight(0);
            } else {
                option.pathListView.setDividerHeight(2);
            }
            option.pathListView.setAdapter(option.routeAdapter);
            option.swipeRefreshLayout.setRefreshing(false);
            option.routeTask = null;
        } else {
            // A null result comes from a failed request or an unparsable body; the spinner is
            // stopped and the list stays empty.
            Toast.makeText(option, option.getResources().getString(R.string.timeout), Toast.LENGTH_SHORT).show();
            option.swipeRefreshLayout.setRefreshing(false);
            option.routeTask = null;
        }
	}
}
