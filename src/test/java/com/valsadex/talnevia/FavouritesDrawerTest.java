/*
 * Exercises the map screen's right-hand favourites drawer under Robolectric. Favourites are
 * inserted through FavoriteContactManager, and the drawer is reached by starting MapActivity with
 * the displayfavouritecontact action and opening the drawer at the end edge. Rows are read back by
 * their cursor's second column. Gestures are built from down, move and up touch events, with the
 * clock moved on a second after each one, and a slide-out is answered through the latest alert
 * dialog. Persistence is checked by opening a fresh map screen and comparing its list with the one
 * the gesture changed.
 */
package com.valsadex.talnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import com.common.helpers.ContactListLoader;
import com.valsadex.locationsaverfinal.R;
import com.valsadex.talnevia.favoritecontact.FavoriteContactManager;

/** The map screen's right drawer of favourites: reorder by drag, tap to show, slide out to remove. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesDrawerTest {

	/** The map screen opened on a contact as a tap on a favourite opens it, with its right drawer open. */
	private static ListView openDrawer(String shown) {
		// The same action and contactname extra that tappingAFavouriteShowsItOnTheMap expects a
		// tap on a favourite to send.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
				.setAction("displayfavouritecontact").putExtra("contactname", shown);
		MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
		((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(Gravity.END);
		// Runs the queued main-looper work, such as the drawer opening, before the list is handed
		// back.
		Fixtures.idle();
		return (ListView) activity.findViewById(R.id.favouritelist);
	}

	private static ListView favourites(String... names) {
		for (String name : names) {
			// Each favourite gets the same phone number, so only the name tells the rows apart.
			new FavoriteContactManager(name, "0241", RuntimeEnvironment.getApplication()).insert();
		}
		return openDrawer("");
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			// getItemAtPosition returns the adapter's cursor moved to that row, and its column 1
			// holds the favourite's name.
			names.add(((Cursor) list.getItemAtPosition(i)).getString(1));
		}
		return names;
	}

	/** Long-presses a row, drags it by dx, dy and lets go, a second of the clock after each step. */
	private static void drag(ListView list, int row, float dx, float dy) {
		View view = list.getChildAt(row);
		// Grabs the row 10 px in from its left edge, halfway down its height.
		float x = view.getLeft() + 10, y = view.getTop() + view.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		// The down lands on the start point, while the move and the up both land at the offset
		// point, so the drag is a single jump.
		for (int i = 0; i < 3; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), actions[i],
					i == 0 ? x : x + dx, i == 0 ? y : y + dy, 0));
			// A second between steps lets the down count as a long press before the move, and
			// keeps the move apart from the release.
			ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
			Fixtures.idle();
		}
	}

	@Test
	public void anAddedFavouriteDraggedUpKeepsItsNewPlaceAfterARestart() {
		favourites("Ann", "Bob");
		// Cat is a contact but not yet a favourite; showing it on the map lets the panel's
		// favourite button add it.
		Fixtures.insertContact("Cat", "0243", "Trang Tien, Hanoi", "open late", 21.03, 105.853);
		ListView list = openDrawer("Cat");
		list.getRootView().findViewById(R.id.panelfavourite).performClick();
		Fixtures.idle();
		// dy is row 0's top minus row 2's top, which carries Cat from third place to first. With
		// rows 100 px tall at tops 0, 100 and 200, dy is -200.
		drag(list, 2, 0, list.getChildAt(0).getTop() - list.getChildAt(2).getTop());

		assertEquals(Arrays.asList("Cat", "Ann", "Bob"), names(list));
		// A newly built map screen reads the order back, so it passes only if the drag's order was
		// stored.
		assertEquals(Arrays.asList("Cat", "Ann", "Bob"), names(openDrawer("")));
	}

	@Test
	public void tappingAFavouriteShowsItOnTheMap() {
		ListView list = favourites("Ann", "Bob");
		// Taps row 1, which is Bob; the outcome is checked as the intent that was started.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));

		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("displayfavouritecontact", intent.getAction());
		assertEquals("Bob", intent.getStringExtra("contactname"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, so that the letter images compare
	public void favouritesWhoseContactsListNoPhotosShowTheirLetters() {
		Fixtures.insertContact("Ann", "0241", "Hang Bac, Hanoi", "", 21.034, 105.852);
		Fixtures.insertContact("Bob", "0242", "Hang Dao, Hanoi", "", 21.035, 105.851);
		// Image columns as a restored backup row may leave them: empty, or JSON without the list.
		Fixtures.setImagePath("Ann", "");
		// "{}" is valid JSON, but it has no imagejsonarray list.
		Fixtures.setImagePath("Bob", "{}");

		ListView list = favourites("Ann", "Bob");
		// Favourites are listed in the order they were inserted, so row i matches
		// names(list).get(i).
		assertEquals(Arrays.asList("Ann", "Bob"), names(list));
		for (int i = 0; i < 2; i++) {
			BitmapDrawable image = (BitmapDrawable) ((ImageView) list.getChildAt(i).findViewById(R.id.list_image)).getDrawable();
			assertTrue(image.getBitmap().sameAs(ContactListLoader.getLetterBitmap(list.getContext(), names(list).get(i))));
		}
	}

	@Test
	public void aFavouriteSlidOutIsRemovedOnlyWhenConfirmed() {
		ListView list = favourites("Ann", "Bob");
		// A sideways drag of half the list's width slides row 0 out, which brings up a
		// confirmation dialog instead of removing it at once.
		drag(list, 0, list.getWidth() / 2f, 0);
		// The negative button leaves both favourites in place.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Fixtures.idle();
		assertEquals(Arrays.asList("Ann", "Bob"), names(list));

		drag(list, 0, list.getWidth() / 2f, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Fixtures.idle();
		assertEquals(Arrays.asList("Bob"), names(list));
		// The removal also holds on a freshly opened drawer, so it was stored.
		assertEquals(Arrays.asList("Bob"), names(openDrawer("")));
	}
}
