/*
 * Checks the navigation screen reached by tapping the car row that DrawPathOptionTest's helpers
 * produce. It covers the destination marker, the overview page plus one page per step, and the
 * line drawn for the selected page. It also covers the my-location button's fix marking and its
 * 20-second timeout. navigate returns the ActivityController so a test can take the screen through
 * pause, stop and destroy, then check what a later fix does.
 */
package com.valsadex.talnevia.drawpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.valsadex.locationsaverfinal.R;
import com.valsadex.talnevia.Fixtures;

/** The navigation screen, opened from a route row of the route options screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/**
	 * The route's two points, temple then lake; both the overview line and the single step's line
	 * must equal exactly this list.
	 */
	private static final List<LatLng> LINE = Arrays.asList(new LatLng(21.02935, 105.83555), new LatLng(21.0288, 105.8522));

	@Rule
	public final TestRule server = Fixtures.localApiServer();

	/** Taps the car route from the Temple of Literature to "Lake House" and waits for its pages. */
	private static ActivityController<Navigation> navigate() throws InterruptedException {
		DrawPathOption option = DrawPathOptionTest.openRoutes();
		DrawPathOptionTest.fixAtTemple(option);
		ListView list = option.pathListView;
		// Taps row 0 with a real row view; Robolectric only records the started Intent, so
		// Navigation is built from it.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ActivityController<Navigation> screen = Robolectric.buildActivity(Navigation.class,
				shadowOf(option).getNextStartedActivity()).setup();
		// Two pages mean the overview plus the route's one step; waiting for that count keeps
		// tests from reading an unfilled pager.
		Fixtures.idleUntil(() -> screen.get().pagerAdapter.getCount() == 2);
		return screen;
	}

	private static String page(Navigation navigation, int position, int id) {
		return ((TextView) navigation.pagerAdapter.getView(position).findViewById(id)).getText().toString();
	}

	@Test
	public void aRouteRowShowsTheDestinationTheOverviewAndOnePagePerStep() throws InterruptedException {
		Navigation navigation = navigate().get();

		Marker destination = navigation.map.getMarkers().get(0);
		assertEquals("Lake House", destination.getTitle());
		assertEquals(new LatLng(21.0288, 105.8522), destination.getPosition());
		assertFalse(destination.isDraggable());
		assertEquals(DrawPathOptionTest.VIA, page(navigation, 0, R.id.drawpath_page_text));
		// The detail line joins distance and duration with a middle dot.
		assertEquals("1.7 km \u00b7 2 mins", page(navigation, 0, R.id.drawpath_page_detail));
		assertEquals("Head east toward Hoan Kiem Lake", page(navigation, 1, R.id.drawpath_page_text));
		assertEquals(1, navigation.map.getPolylines().size());
		assertEquals(LINE, navigation.map.getPolylines().get(0).getPoints());
	}

	@Test
	public void swipingToAStepDrawsItsLineAlone() throws InterruptedException {
		Navigation navigation = navigate().get();
		Polyline overview = navigation.map.getPolylines().get(0);

		// Selecting page 1, the first step, must remove the overview line, draw the step's line,
		// and leave one marker with the current-location icon.
		navigation.navigationPager.setCurrentItem(1);
		Fixtures.idle();

		assertTrue(overview.isRemoved());
		List<Polyline> lines = navigation.map.getPolylines();
		assertEquals(1, lines.size());
		assertEquals(LINE, lines.get(0).getPoints());
		assertEquals(1, navigation.map.getMarkers().size());
		assertEquals(R.drawable.currentlocationicon, navigation.map.getMarkers().get(0).getIcon().getResourceId());
	}

	@Test
	public void theMyLocationButtonMarksFixesUntilTheScreenIsLeftOrTimesOutWithoutOne() throws InterruptedException {
		ActivityController<Navigation> screen = navigate();
		Navigation navigation = screen.get();
		navigation.findViewById(R.id.currentlocation).performClick();
		// With no fix, 19 seconds pass without a toast; one more second reaches 20 s, which shows
		// the timeout toast and stops the refresh spinner.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
		assertNull(ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(navigation.getString(R.string.timeout), ShadowToast.getTextOfLatestToast());
		assertFalse(navigation.refreshLayout.isRefreshing());

		navigation.findViewById(R.id.currentlocation).performClick();
		Fixtures.idle();
		// A fix after a fresh tap puts the navigation arrow at that point and zooms the camera to
		// 14.
		Fixtures.fix(navigation, LocationManager.GPS_PROVIDER, 21.03, 105.84);
		Marker arrow = navigation.map.getMarkers().get(navigation.map.getMarkers().size() - 1);
		assertEquals(R.drawable.navigationarrow, arrow.getIcon().getResourceId());
		assertEquals(new LatLng(21.03, 105.84), arrow.getPosition());
		assertEquals(14f, navigation.map.getCameraPosition().zoom, 0f);
		// Another 20 seconds still leave one toast in total, so a received fix stops the timeout
		// from firing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertEquals(1, ShadowToast.shownToastCount());

		// After the screen is destroyed, a further fix must not remove the arrow marker left from
		// before.
		screen.pause().stop().destroy();
		Fixtures.fix(navigation, LocationManager.GPS_PROVIDER, 21.04, 105.85);
		assertFalse(arrow.isRemoved());
	}
}
