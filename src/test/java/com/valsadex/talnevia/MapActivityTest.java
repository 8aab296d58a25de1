/*
 * Drives MapActivity under Robolectric against the local API server, whose address goes into the
 * apiserver preference before any screen is built. The server is stopped after each test. The map
 * is reached through the static MapActivity.map, which here takes long clicks and marker drags and
 * reports its markers and camera position. Locations come from GPS fixes simulated on the
 * LocationManager shadow after the my-location button is pressed, while addresses and place
 * details come from the server. Tests cover markers from fixes, long presses and drags, saving,
 * sharing, the nearby scan, search results, and location listener counts across pause and resume.
 */
package com.valsadex.talnevia;

import static com.valsadex.talnevia.Fixtures.idle;
import static com.valsadex.talnevia.Fixtures.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.valsadex.locationsaverfinal.R;

import localapi.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

	/**
	 * The address the server gives for a long press at 10.7726, 106.6981.
	 */
	private static final String BEN_THANH_ADDRESS = "Le Loi, Ben Thanh, District 1, Ho Chi Minh City, Vietnam";

	/**
	 * Set by openMap; each test that uses it opens the map first.
	 */
	private MapActivity activity;

	/**
	 * Runs before any screen is built, so the server address is stored before MapActivity starts.
	 */
	@Before
	public void startServer() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("apiserver", LocalApiServer.start()).commit();
	}

	@After
	public void stopServer() {
		LocalApiServer.stop();
	}

	/** Opens the map as the launcher does. */
	private void openMap() {
		Context app = RuntimeEnvironment.getApplication();
		// setup() takes the screen through create, start and resume before the tests touch its
		// views.
		activity = Robolectric.buildActivity(MapActivity.class, new Intent(app, MapActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
				.setup().get();
	}

	/** The my-location button, then a GPS fix at lat,lng. */
	private void fixAt(double lat, double lng) {
		// The button comes first, so the screen is listening for GPS updates by the time the
		// simulated fix arrives.
		activity.findViewById(R.id.currentlocation).performClick();
		idle();
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setAccuracy(5);
		// Stamped with the wall clock; unlike Fixtures.fix, no elapsed-realtime stamp is set.
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(location);
		idle();
	}

	/** A long press at lat,lng; waits for the dropped marker. */
	private Marker longPressAt(double lat, double lng) throws InterruptedException {
		MapActivity.map.longClickMap(new LatLng(lat, lng));
		// The marker comes only after the address lookup, so this polls up to about 5 s, every 25
		// ms, for exactly one marker.
		idleUntil(() -> MapActivity.map.getMarkers().size() == 1);
		return MapActivity.map.getMarkers().get(0);
	}

	private static List<String> titles() {
		List<String> titles = new ArrayList<String>();
		for (Marker marker : MapActivity.map.getMarkers()) {
			titles.add(marker.getTitle());
		}
		return titles;
	}

	/**
	 * Stores no imagepath, unlike Fixtures.insertContact. Coordinates are stored as text, and the
	 * longitude goes in the column spelled longtitude.
	 */
	private static void insertContact(SQLiteDatabase db, String name, double lat, double lng) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("phonenumber", "0123");
		values.put("address", "");
		values.put("note", "");
		values.put("longtitude", String.valueOf(lng));
		values.put("latitude", String.valueOf(lat));
		db.insert("contactlist", null, values);
	}

	@Test
	public void aGpsFixAfterTheMyLocationButtonMarksTheCurrentLocation() {
		openMap();
		View bottomBar = activity.findViewById(R.id.bottomlayout);
		// With no marked place yet, the bottom bar is hidden.
		assertEquals(View.GONE, bottomBar.getVisibility());

		fixAt(10.7725, 106.698);

		List<Marker> markers = MapActivity.map.getMarkers();
		assertEquals(1, markers.size());
		assertEquals(activity.getString(R.string.currentlocation), markers.get(0).getTitle());
		assertEquals(new LatLng(10.7725, 106.698), markers.get(0).getPosition());
		// The fix's marker carries the current-location icon resource, which sets it apart from a
		// long-press marker.
		assertEquals(R.drawable.currentlocationicon, markers.get(0).getIcon().getResourceId());
		assertEquals(View.VISIBLE, bottomBar.getVisibility());
	}

	@Test
	public void aLongPressDropsAMarkerShowingTheNearestAddress() throws InterruptedException {
		openMap();
		Marker marker = longPressAt(10.7726, 106.6981);

		assertEquals(activity.getString(R.string.yourlocation), marker.getTitle());
		assertEquals(BEN_THANH_ADDRESS, marker.getSnippet());
		assertEquals(new LatLng(10.7726, 106.6981), marker.getPosition());
		assertTrue(marker.isDraggable());
		// The info window is already open, so the snippet with the address is on show without a
		// tap.
		assertTrue(marker.isInfoWindowShown());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomlayout).getVisibility());
	}

	@Test
	public void draggingTheDroppedMarkerMovesItAndShowsTheNewAddress() throws InterruptedException {
		openMap();
		final Marker marker = longPressAt(10.7726, 106.6981);

		// Moves the marker to Da Nang. The title turns to the current-location string once the new
		// address has been applied, and that change is what idleUntil waits for.
		MapActivity.map.dragMarker(marker, new LatLng(16.0641, 108.2471));
		idleUntil(() -> activity.getString(R.string.currentlocation).equals(marker.getTitle()));

		assertEquals("Vo Nguyen Giap, Son Tra, Da Nang, Vietnam", marker.getSnippet());
		assertEquals(new LatLng(16.0641, 108.2471), marker.getPosition());
		assertTrue(marker.isInfoWindowShown());
		// The same Marker object as before, so the screen keeps the dropped marker instead of
		// adding a new one.
		assertTrue(activity.positionMarker == marker);
	}

	@Test
	public void savingAMarkedPlaceOpensContactInputWithItsCoordinatesAndAddress() throws InterruptedException {
		openMap();
		longPressAt(21.0289, 105.8523);

		activity.findViewById(R.id.savecontact).performClick();
		final Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent from the queue, so the first non-null result
		// is kept in the array slot for the assertions.
		idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);

		assertEquals(ContactInput.class.getName(), started[0].getComponent().getClassName());
		// The coordinates travel as strings, formatted from the long-press values.
		assertEquals("21.0289", started[0].getStringExtra("latitude"));
		assertEquals("105.8523", started[0].getStringExtra("longtitude"));
		assertEquals("Hang Trong, Hoan Kiem, Hanoi, Vietnam", started[0].getStringExtra("address"));
		// The default here is true, so the assertion passes only if false was really sent.
		assertFalse(started[0].getBooleanExtra("currentvisit", true));
	}

	@Test
	public void sharingAsTextSendsTheMapsLinkOfThePoint() {
		// sharelocation 1 picks text-only sharing; the next test stores 0 for sharing with a
		// picture.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("sharelocation", 1).commit();
		openMap();
		fixAt(16.064, 108.247);

		activity.findViewById(R.id.sharelocation).performClick();

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The link is q=lat,lng from the fix at 16.064, 108.247.
		assertEquals("http://maps.google.com/?q=16.064,108.247", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void sharingWithAPictureSendsTheMapImageAndTheMapsLink() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("sharelocation", 0).commit();
		openMap();
		fixAt(16.064, 108.247);

		activity.findViewById(R.id.sharelocation).performClick();
		idle();

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("http://maps.google.com/?q=16.064,108.247", send.getStringExtra(Intent.EXTRA_TEXT));
		// EXTRA_STREAM is a content URI from the app's file provider; its path is resolved against
		// the cache directory below.
		Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("com.valsadex.locationsaverfinal.fileprovider", image.getAuthority());
		// the provider's "images" path is the cache's images/ folder (xml/mapactivity_paths.xml)
		assertNotNull(BitmapFactory.decodeFile(new File(activity.getCacheDir(), image.getPath()).getPath()));
	}

	@Test
	public void nearbyShowsOnlyTheContactsWithinTheRange() throws InterruptedException {
		SQLiteDatabase db = new ContactDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		insertContact(db, "Market stall", 10.7727, 106.6982); // about 30 m away
		insertContact(db, "Cathedral", 10.77978, 106.69902); // about 820 m away
		insertContact(db, "Hanoi lake", 21.0288, 105.8522);
		// With a 500 m range, the stall at about 30 m is in, the cathedral at about 820 m is out,
		// and the Hanoi row, hundreds of kilometres off, is out.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("rangeinmetres", 500).commit();
		openMap();
		fixAt(10.7725, 106.698);

		activity.findViewById(R.id.nearbycontacts).performClick();
		// the task's wait dialog closes when the scan is done
		idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
				&& !ShadowDialog.getLatestDialog().isShowing());

		List<String> titles = titles();
		// The current-location marker left by fixAt isn't a contact, so it is dropped before
		// comparing.
		titles.remove(activity.getString(R.string.currentlocation));
		assertEquals(Collections.singletonList("Market stall"), titles);
	}

	@Test
	public void aPlaceChosenInSearchPlacesGetsItsMarker() throws InterruptedException {
		openMap();
		activity.findViewById(R.id.searchplaces).performClick();
		// The search screen is started for a result, which receiveResult then hands back to the
		// map.
		Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(com.valsadex.talnevia.drawpath.SearchPlaces.class.getName(),
				search.getComponent().getClassName());

		// The server resolves the id benthanh to the place titled Ben Thanh Market.
		shadowOf(activity).receiveResult(search, android.app.Activity.RESULT_OK,
				new Intent().putExtra("id", "benthanh"));
		idleUntil(() -> MapActivity.map.getMarkers().size() == 1);

		Marker marker = MapActivity.map.getMarkers().get(0);
		assertEquals("Ben Thanh Market", marker.getTitle());
		// The camera ends up centred on the new marker.
		assertEquals(marker.getPosition(), MapActivity.map.getCameraPosition().target);
	}

	@Test
	public void aContactSearchOpensTheContactListWithTheQuery() {
		openMap();
		// A RoboMenu lets onCreateOptionsMenu inflate the menu, so the search item's SearchView
		// can be reached.
		org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);

		((android.widget.SearchView) menu.findItem(R.id.search).getActionView()).setQuery("ann", true);

		Intent list = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContactsDisplay.class.getName(), list.getComponent().getClassName());
		// The typed query passes to the list unchanged in the query extra.
		assertEquals("ann", list.getStringExtra("query"));
	}

	@Test
	public void theMapAndTheContactListAskForOneWeatherFixHoweverOftenTheyComeBack() {
		// Both screens share one application LocationManager, so each count is taken just after
		// that screen's setup.
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(MapActivity.class, AllContactsDisplay.class)) {
			org.robolectric.android.controller.ActivityController<? extends android.app.Activity> controller = Robolectric.buildActivity(screen).setup();
			// Two pause/resume cycles must leave the listener count unchanged, so each resume
			// registers no listener that a pause doesn't take back.
			int listeners = shadowOf(manager).getLocationUpdateListeners().size();
			controller.pause().resume().pause().resume();
			assertEquals(screen.getSimpleName(), listeners, shadowOf(manager).getLocationUpdateListeners().size());
			// The screen is torn down before the next one is built, so it leaves no listener
			// behind.
			controller.pause().stop().destroy();
		}
	}
}
