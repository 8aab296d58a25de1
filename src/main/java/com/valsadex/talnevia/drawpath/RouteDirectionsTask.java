package com.valsadex.talnevia.drawpath;

import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valsadex.locationsaverfinal.R;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads the directions again and fills the navigation pager with the chosen route: page 0 the
 * whole route, then one page per step. Draws the whole route on the map.
 */
final class RouteDirectionsTask extends AsyncTask {

	private Navigation navigation;
	/**
	 * The route's index in the directions response.
	 */
	private int position;

	RouteDirectionsTask(Navigation navigation, int position) {
		this.navigation = navigation;
		this.position = position;
	}

	/**
	 * The chosen route, or null when the request failed or the route is not there.
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		// execute must be given a String[] whose first item is the directions URL, or this cast
		// fails.
		String url = ((String[]) params)[0];
		try {
			// A failed download gives "", which JSONObject rejects, so it ends in the catch and
			// returns null.
			JSONObject response = new JSONObject(DirectionsClient.fetch(url));
			JSONArray routes = response.getJSONArray("routes");
			// A status other than OK, or a route index past the end, also gives null, which shows
			// the timeout toast.
			if (!"OK".equals(response.getString("status")) || position >= routes.length()) {
				return null;
			}
			return routes.getJSONObject(position);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The spinner stops before the null check, so it also stops on failure.
		navigation.refreshLayout.setRefreshing(false);
		if (result == null) {
			Toast.makeText(navigation, navigation.getString(R.string.timeout), Toast.LENGTH_SHORT).show();
			return;
		}
		JSONObject route = (JSONObject) result;
		try {
			// Only the first leg is read, so a route with several legs shows only the first leg's
			// steps.
			JSONObject leg = route.getJSONArray("legs").getJSONObject(0);
			String overview = route.getJSONObject("overview_polyline").getString("points");
			navigation.routePoints = Navigation.decodePolyline(navigation, overview);

			// Vehicle 2 shows the bicycle and 3 the walker; any other value, including the default
			// 1, shows the car.
			int vehicle = navigation.getIntent().getIntExtra("vehicleselected", 1);
			int vehicleIcon = vehicle == 2 ? R.drawable.yellowbicycle : vehicle == 3 ? R.drawable.yellowwalk : R.drawable.yellowcar;
			// The summary and duration texts are re-decoded as UTF-8; the distance text is not.
			addPage(overview, vehicleIcon, navigation.getString(R.string.drawpath_via, utf8(route.getString("summary"))),
					leg.getJSONObject("distance").getString("text"), utf8(leg.getJSONObject("duration").getString("text")));

			JSONArray steps = leg.getJSONArray("steps");
			for (int i = 0; i < steps.length(); i++) {
				JSONObject step = steps.getJSONObject(i);
				// Steps without a maneuver, or with one that has no icon, show the straight arrow.
				Integer icon = (Integer) navigation.iconMap.get(step.optString("maneuver"));
				addPage(step.getJSONObject("polyline").getString("points"), icon == null ? R.drawable.straight : icon.intValue(),
						Html.fromHtml(utf8(step.getString("html_instructions"))).toString(),
						step.getJSONObject("distance").getString("text"), utf8(step.getJSONObject("duration").getString("text")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs even when parsing stopped partway, so pages added before the failure still appear.
		navigation.pagerAdapter.notifyDataSetChanged();

		// The pager does not report its first page as selected, so the whole route is drawn here.
		if (navigation.routePoints != null) {
			navigation.routeAnimator = new RouteAnimator(navigation, navigation.routePoints);
			navigation.routeAnimator.showRoute(true);
		}
	}

	private void addPage(String encodedPoints, int icon, String text, String distance, String duration) {
		// The RouteTab and the page view are added together, so item i of pagerItems matches page
		// i.
		navigation.pagerItems.add(new RouteTab(encodedPoints));
		// Inflated with a null parent, so the layout params of the layout's root are not applied.
		View page = LayoutInflater.from(navigation).inflate(R.layout.drawpath_page, null);
		((ImageView) page.findViewById(R.id.drawpath_page_icon)).setImageResource(icon);
		((TextView) page.findViewById(R.id.drawpath_page_text)).setText(text);
		((TextView) page.findViewById(R.id.drawpath_page_detail)).setText(distance + " \u00b7 " + duration);
		navigation.pagerAdapter.addView(page);
	}

	/**
	 * Re-decodes text that was UTF-8 but read as ISO-8859-1.
	 */
	private static String utf8(String text) {
		try {
			// For example, "é" sent as UTF-8 is the two bytes C3 A9 and reads as "Ã©"; this turns
			// it back into "é".
			return new String(text.getBytes("ISO-8859-1"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}
}
