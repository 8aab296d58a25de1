/*
 * Checks what the application's onCreate applies from preferences: the "language" value sets the
 * locale of the resources, and the "trackingPreference" opt-out shows in isAppOptOut both right
 * after the preference is written and after onCreate runs again.
 */
package com.valsadex.talnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.analytics.tracking.android.M;
import com.valsadex.locationsaverfinal.R;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

	@Test
	public void languagePreferenceSetsTheLocaleOfTheResourcesAtStart() {
		Application app = RuntimeEnvironment.getApplication();
		String english = app.getString(R.string.cancel);

		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language", "vi").commit();
		// Calling onCreate again plays the part of a new start; setting "us" afterwards brings
		// back the English strings.
		app.onCreate();
		String vietnamese = app.getString(R.string.cancel);
		assertNotEquals(english, vietnamese);
		assertEquals("vi", app.getResources().getConfiguration().locale.getLanguage());

		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language", "us").commit();
		app.onCreate();
		assertEquals(english, app.getString(R.string.cancel));
	}

	@Test
	public void theAnalyticsOptOutReachesAnalyticsAfterACollectionAndAtTheNextStart() {
		Application app = RuntimeEnvironment.getApplication();
		M analytics = M.a(app);
		// Two collections run before the write, and no onCreate runs before the first check, so
		// the opt-out has to arrive from the preference write alone.
		System.gc();
		System.gc();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("trackingPreference", true).commit();
		assertTrue(analytics.isAppOptOut());

		analytics.b(false); // a new process, with the opt-out stored
		app.onCreate();
		assertTrue(analytics.isAppOptOut());
	}
}
