/*
 * Tests the full-screen photo viewer. A contact with a stored photo list is shown on the map's
 * panel, its photo pager is tapped once, and the test checks the activity that tap starts. It then
 * builds that activity from the recorded intent and counts its pages and the dots its indicator
 * draws. A panel with an empty photo list must start nothing.
 */
package com.valsadex.talnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import com.valsadex.locationsaverfinal.R;

import localapi.LocalApiServer;

/** The full-screen photo viewer, opened by a tap on the photos of the map's contact panel. */
@RunWith(RobolectricTestRunner.class)
public class ContactImageViewClickTest {

	@After
	public void tearDown() {
		// Stops the local API server that tapPhotosOnPanel starts.
		LocalApiServer.stop();
	}

	/** Shows a contact with the stored photo list on the map's panel and taps its photos once. */
	private static MapActivity tapPhotosOnPanel(String imagepath) {
		// The photo list is stored as a JSON string in the imagepath column. The
		// "displayfavouritecontact" action with "contactname" opens the map with that contact's
		// panel.
		Fixtures.insertContact("Hoan Kiem Lake", "0241", "Hang Trong, Hanoi", "", 21.0288, 105.8522);
		Fixtures.setImagePath("Hoan Kiem Lake", imagepath);
		Fixtures.startServer();
		MapActivity map = Robolectric.buildActivity(MapActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				MapActivity.class).setAction("displayfavouritecontact").putExtra("contactname", "Hoan Kiem Lake"))
				.setup().get();

		View photos = map.findViewById(R.id.view_pager);
		long now = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart at the same point make one tap.
		photos.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		photos.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap wait
		return map;
	}

	@Test
	public void thePanelsPhotosOpenTheViewerWithAPageAndADotEach() throws Exception {
		StringBuilder paths = new StringBuilder();
		// Writes two 8x8 JPEG files and joins their paths as quoted JSON strings, for example
		// "…/gate.jpg","…/lake.jpg".
		for (String name : new String[] { "gate.jpg", "lake.jpg" }) {
			File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
			try (FileOutputStream out = new FileOutputStream(photo)) {
				Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			paths.append(paths.length() == 0 ? "" : ",").append('"').append(photo.getPath()).append('"');
		}
		MapActivity map = tapPhotosOnPanel("{\"imagejsonarray\":[" + paths + "]}");
		Intent viewer = shadowOf(map).getNextStartedActivity();
		assertEquals(ContactImageViewClick.class.getName(), viewer.getComponent().getClassName());
		ContactImageViewClick activity = Robolectric.buildActivity(ContactImageViewClick.class, viewer).setup().get();

		// One page for each of the two photos.
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
		View indicator = activity.findViewById(R.id.indicator);
		// The indicator is laid out and drawn by hand, and the shadow canvas records each circle.
		// Distinct centre x values are counted, so two dots at different positions means one dot
		// for each page.
		indicator.layout(0, 0, 200, 40);
		Canvas canvas = new Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888));
		indicator.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		Set<Float> dots = new HashSet<Float>();
		for (int i = 0; i < drawn.getCirclePaintHistoryCount(); i++) {
			dots.add(drawn.getDrawnCircle(i).centerX);
		}
		assertEquals(2, dots.size());
	}

	@Test
	public void aTapOnThePhotosOfAContactWithAnEmptyPhotoListOpensNoViewer() {
		// An empty imagepath holds no JSON, so the tap has no photos to show and no activity is
		// started.
		MapActivity map = tapPhotosOnPanel("");

		assertNull(shadowOf(map).getNextStartedActivity());
	}
}
