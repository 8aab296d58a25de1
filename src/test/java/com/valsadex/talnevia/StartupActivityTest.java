package com.valsadex.talnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.valsadex.locationsaverfinal.R;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

	/** Launches the launcher as the home screen does and returns the Activity it starts. */
	private static Intent start() {
		StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
		// Work the launcher posted to the main looper runs here, before the started Activity is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(startup).getNextStartedActivity();
	}

	@Test
	public void theFirstStartShowsTheTutorialAndLaterStartsOpenTheMap() {
		// The first start clears istutorialshowup, so the second start in this test goes to the
		// map.
		Intent first = start();
		assertEquals(TutorialFirstStartup.class.getName(), first.getComponent().getClassName());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getBoolean("istutorialshowup", true));

		assertEquals(MapActivity.class.getName(), start().getComponent().getClassName());
	}

	@Test
	public void withTheStartUpLockOnAndAPatternSetTheStartAsksForThePattern() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("istutorialshowup", false).putBoolean("isstartuppatterncheckboxenable", true)
				.putString("patternset", "OK").commit();
		// With the tutorial seen, the lock turned on and a pattern stored, the launcher asks for
		// the pattern.
		assertEquals(MainPatternLocker.class.getName(), start().getComponent().getClassName());
	}

	@Test
	public void theTutorialsSkipButtonOpensTheMap() throws InterruptedException {
		// The tutorial is built from the intent the launcher started it with.
		Activity tutorial = Robolectric.buildActivity(TutorialFirstStartup.class,
				start()).setup().get();
		// A picture load still running when a test ends never delivers (the main looper is reset),
		// and Glide would hand the next test's load of the same picture to it.
		firstPage(tutorial);
		tutorial.findViewById(R.id.skipbutton).performClick();
		assertEquals(MapActivity.class.getName(),
				shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theTutorialsFirstPageShowsItsPictureOnceLoaded() throws InterruptedException {
		Activity tutorial = Robolectric.buildActivity(TutorialFirstStartup.class, start()).setup().get();
		assertNotNull(firstPage(tutorial).getDrawable());
	}

	/** The tutorial's first page, once its picture has loaded or two seconds have passed. */
	private static ImageView firstPage(Activity tutorial) throws InterruptedException {
		ImageView page = (ImageView) ((ViewListPagerAdapter) ((ViewPager) tutorial.findViewById(R.id.view_pager))
				.getAdapter()).getView(0);
		// 200 rounds of 10 ms make the two seconds; the sleep gives the load time, and idling
		// delivers any result posted to the main looper.
		for (int i = 0; i < 200 && page.getDrawable() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return page;
	}
}
