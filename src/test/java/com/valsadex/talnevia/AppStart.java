package com.valsadex.talnevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import localapi.LocalApiServer;

/**
 * The start (README): `mvn test -Dtest=AppStart`. Starts the local API server, points the app's
 * "apiserver" setting at it, launches the launcher in Robolectric and follows each Activity the app
 * starts (on a first start it taps the tutorial's Skip, as a person would), printing each screen's
 * title and visible texts and writing target/screens/<Activity>.png. Not named *Test: `mvn test`
 * does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Gives back the address the app is to call.
		String server = LocalApiServer.start();
		try {
			// Committed before launch, so the first screen already reads the local server.
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putString("apiserver", server).commit();
			System.out.println("local API server: " + server);
			Activity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
			// At most 8 screens, so screens that keep starting one another still end the run.
			for (int screens = 0; activity != null && screens < 8; screens++) {
				// a second for the work the screen starts in the background (pictures, addresses)
				for (int wait = 0; wait < 20; wait++) {
					// idleFor runs the main looper's due tasks and sleep lets background threads
					// run in real time: 20 × 50 ms is the second.
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
					Thread.sleep(50);
				}
				show(activity);
				Intent next = shadowOf(activity).getNextStartedActivity();
				View skip = activity.findViewById(com.valsadex.locationsaverfinal.R.id.skipbutton);
				// Skip is pressed only when the screen started nothing by itself.
				if (next == null && skip != null) {
					skip.performClick();
					next = shadowOf(activity).getNextStartedActivity();
				}
				// An intent without a component cannot be built into an Activity here, so the run
				// ends.
				if (next == null || next.getComponent() == null) {
					break;
				}
				activity = (Activity) Robolectric.buildActivity(
						Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
						.setup().get();
			}
		} finally {
			LocalApiServer.stop();
		}
	}

	private static void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
		System.out.print(texts);
		// A fixed 480×800 layout, so every picture has the same size even though no real display
		// lays the view out.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		File png = new File(dir, activity.getClass().getSimpleName() + ".png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("   picture: " + png.getPath());
	}

	private static void collect(View view, StringBuilder texts) {
		// isShown is false for a hidden view or one under a hidden parent, so whole hidden
		// branches are left out.
		if (!view.isShown()) {
			return;
		}
		// Views with no text are left out of the list.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("   ").append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
