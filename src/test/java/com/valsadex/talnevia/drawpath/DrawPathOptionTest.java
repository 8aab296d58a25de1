/*
 * Drives the route options screen under Robolectric. Each test opens it through a map contact
 * panel's directions button and sets an origin: a GPS fix, another contact or a searched place. It
 * then waits for the route list to fill and checks the row texts or the directions URL.
 * openRoutes, fixAtTemple, row and VIA are package-visible because NavigationTest reuses the same
 * route from the temple to the lake. A fetch counts as done once the list has at least one row.
 */
package com.valsadex.talnevia.drawpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import com.valsadex.locationsaverfinal.R;
import com.valsadex.talnevia.ContactLocationToNavigate;
import com.valsadex.talnevia.Fixtures;
import com.valsadex.talnevia.MapActivity;

/** The route options screen, opened by a contact panel's directions button. */
@RunWith(RobolectricTestRunner.class)
public class DrawPathOptionTest {

	/**
	 * Summary expected for the route from the temple to the lake; swapping the ends reverses the
	 * two names, as swappingTheEndsRoutesTheOtherWay checks.
	 */
	static final String VIA = "via Temple of Literature - Hoan Kiem Lake";

	/**
	 * A JUnit rule, so it wraps every test here, including the helpers NavigationTest calls while
	 * its own copy of the rule is in force.
	 */
	@Rule
	public final TestRule server = Fixtures.localApiServer();

	/** The route screen for a contact "Lake House" at Hoan Kiem Lake, as its panel's directions button starts it. */
	static DrawPathOption openRoutes() {
		// The contact must exist before MapActivity starts, because the displayfavouritecontact
		// intent names it only by its contactname extra.
		Fixtures.insertContact("Lake House", "0241", "Hang Trong, Hanoi", "", 21.0288, 105.8522);
		Intent show = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
				.setAction("displayfavouritecontact").putExtra("contactname", "Lake House");
		MapActivity map = Robolectric.buildActivity(MapActivity.class, show).setup().get();
		// Under Robolectric the click only records the started Intent, so DrawPathOption is then
		// built from that Intent by hand.
		map.findViewById(R.id.paneldirections).performClick();
		Intent directions = shadowOf(map).getNextStartedActivity();
		DrawPathOption option = Robolectric.buildActivity(DrawPathOption.class, directions).setup().get();
		// Runs work posted during setup before the caller acts on the screen.
		Fixtures.idle();
		return option;
	}

	/** Waits for the list to fill after the action, which starts a fetch. */
	static void await(DrawPathOption option, Runnable action) throws InterruptedException {
		action.run();
		// Polls until at least one row exists, so an action that leaves earlier rows in the list
		// returns at once; the callers' row text checks show whether new routes arrived.
		Fixtures.idleUntil(() -> option.pathListView.getAdapter().getCount() > 0);
	}

	/** A GPS fix at the Temple of Literature, 1.7 km west of the lake, as the origin. */
	static void fixAtTemple(DrawPathOption option) throws InterruptedException {
		// The same coordinates as the Temple Gate contact and NavigationTest's LINE, so every test
		// ending at the lake expects one 1.7 km route.
		await(option, () -> Fixtures.fix(option, LocationManager.GPS_PROVIDER, 21.02935, 105.83555));
	}

	/** The texts of a route row: duration, distance, summary. */
	static String row(DrawPathOption option, int position) {
		ListView list = option.pathListView;
		View row = list.getAdapter().getView(position, null, list);
		// Builds a fresh row with no convertView, so the texts reflect the adapter's current data,
		// e.g. "2 mins, 1.7 km, via Temple of Literature - Hoan Kiem Lake".
		return text(row, R.id.duration) + ", " + text(row, R.id.distance) + ", " + text(row, R.id.textView1);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Picks an origin source (1 from the list, 2 a searched place) and returns the screen it opens. */
	private static Intent chooseOrigin(DrawPathOption option, int item) {
		// The origin button opens the options list; the picker is started for a result, so its
		// Intent is read from the for-result queue rather than getNextStartedActivity.
		option.originButton.performClick();
		option.optionsListView.performItemClick(null, item, item);
		return shadowOf(option).getNextStartedActivityForResult().intent;
	}

	/** Hands the picking screen's result back to the route screen and waits for the routes. */
	private static void pick(DrawPathOption option, Intent request, Activity picker) throws InterruptedException {
		// The picker must have finished after setting its result; receiveResult then delivers that
		// code and Intent to the route screen, which starts the new fetch.
		assertTrue(picker.isFinishing());
		await(option, () -> shadowOf(option).receiveResult(request, shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent()));
	}

	@Test
	public void carAndFootListTheServersDistanceAndDuration() throws InterruptedException {
		DrawPathOption option = openRoutes();
		// Before any origin is known, the header shows the destination contact's name.
		assertEquals("Lake House", ((TextView) option.findViewById(R.id.textView1)).getText().toString());

		fixAtTemple(option);
		// Driving yields one row; the foot button refetches, and the duration goes from 2 to 21
		// mins while the distance stays 1.7 km.
		assertEquals(1, option.pathListView.getAdapter().getCount());
		assertEquals("2 mins, 1.7 km, " + VIA, row(option, 0));

		await(option, () -> option.findViewById(R.id.footbutton).performClick());
		assertEquals("21 mins, 1.7 km, " + VIA, row(option, 0));
	}

	@Test
	public void savedAvoidOptionsReachTheRequest() throws InterruptedException {
		DrawPathOption option = openRoutes();
		option.findViewById(R.id.optionlinearlayout).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Checks items 0 and 2 of the avoid dialog; the saved ishighwayselected flag and the URL's
		// avoid=highways%7Cferries (the two joined by a percent-encoded bar) show which options
		// they are.
		shadowOf(dialog).clickOnItem(0);
		shadowOf(dialog).clickOnItem(2);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Fixtures.idle();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(option).getBoolean("ishighwayselected", false));

		fixAtTemple(option);
		// The URL doubles as the failure message, so a mismatch prints the whole request.
		assertTrue(option.directionsUrl, option.directionsUrl.endsWith("&mode=driving&alternatives=true&avoid=highways%7Cferries"));
		assertEquals("2 mins, 1.7 km, " + VIA, row(option, 0));
	}

	@Test
	public void anotherContactCanBeTheOrigin() throws InterruptedException {
		DrawPathOption option = openRoutes();
		// Inserted after openRoutes, so the contact picker lists two rows and this one is the row
		// at position 1 that is tapped below.
		Fixtures.insertContact("Temple Gate", "0243", "Quoc Tu Giam, Hanoi", "", 21.02935, 105.83555);
		Intent request = chooseOrigin(option, 1);
		assertEquals(ContactLocationToNavigate.class.getName(), request.getComponent().getClassName());

		ContactLocationToNavigate contacts = Robolectric.buildActivity(ContactLocationToNavigate.class, request)
				.setup().get();
		ListView list = (ListView) contacts.findViewById(R.id.contactsdisplaylistview);
		assertEquals(2, list.getAdapter().getCount());
		// Passes the adapter's own row id as the click id, as a real tap on that row would.
		list.performItemClick(null, 1, list.getAdapter().getItemId(1));
		pick(option, request, contacts);

		assertEquals("Temple Gate", option.originButton.getText().toString());
		assertEquals("2 mins, 1.7 km, " + VIA, row(option, 0));
	}

	@Test
	public void aSearchedPlaceCanBeTheOrigin() throws InterruptedException {
		DrawPathOption option = openRoutes();
		Intent request = chooseOrigin(option, 2);
		SearchPlaces search = Robolectric.buildActivity(SearchPlaces.class, request).setup().get();
		RoboMenu menu = new RoboMenu(search);
		// Robolectric doesn't build the options menu by itself, so it is created on a RoboMenu to
		// reach the SearchView; setQuery with submit set to true runs the search.
		search.onCreateOptionsMenu(menu);
		((SearchView) menu.findItem(R.id.search).getActionView()).setQuery("temple", true);
		Fixtures.idleUntil(() -> search.resultsList.getAdapter().getCount() > 0);

		search.resultsList.performItemClick(null, 0, 0);
		// The picked place goes back by its id extra; after the result, the origin button shows
		// the place's name.
		assertEquals("vanmieu", shadowOf(search).getResultIntent().getStringExtra("id"));
		pick(option, request, search);

		assertEquals("Temple of Literature", option.originButton.getText().toString());
		assertEquals("2 mins, 1.7 km, " + VIA, row(option, 0));
	}

	@Test
	public void swappingTheEndsRoutesTheOtherWay() throws InterruptedException {
		DrawPathOption option = openRoutes();
		fixAtTemple(option);

		await(option, () -> option.findViewById(R.id.downviewlinearlayout).performClick());
		// After one swap the lake is the origin and the temple fix is the destination; a second
		// swap restores the first order and summary.
		assertTrue(option.directionsUrl, option.directionsUrl.contains("origin=21.0288,105.8522&destination=21.02935,105.83555"));
		assertEquals("2 mins, 1.7 km, via Hoan Kiem Lake - Temple of Literature", row(option, 0));

		await(option, () -> option.findViewById(R.id.downviewlinearlayout).performClick());
		assertEquals("2 mins, 1.7 km, " + VIA, row(option, 0));
	}

	@Test
	public void theSamePointAtBothEndsShowsTheNoRouteRow() throws InterruptedException {
		DrawPathOption option = openRoutes();
		// A fix at the contact's own coordinates makes origin and destination the same point.
		await(option, () -> Fixtures.fix(option, LocationManager.GPS_PROVIDER, 21.0288, 105.8522));

		ListView list = option.pathListView;
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// The no-route row has no duration view; its first child holds the noroute text.
		assertNull(row.findViewById(R.id.duration));
		assertEquals(option.getString(R.string.noroute), ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
		list.performItemClick(row, 0, 0);
		// Tapping the no-route row starts no Activity.
		assertNull(shadowOf(option).getNextStartedActivity());
	}
}
