/*
 * Tests the app-info screen reached from the map drawer: the feedback mail, the contributors
 * dialog, and the link handling of the web page on the second tab. The last test covers the
 * drawer's Rate the app row falling back to a web page. openAppInfo builds the info activity from
 * the intent the map started, and sentMail unwraps the mail intent from the chooser.
 */
package com.valsadex.talnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.valsadex.locationsaverfinal.R;

/** The app-info screen, opened from the map drawer: feedback, contributors, the hire-developer page; and Rate the app. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {

	private static AppInfoTabHost openAppInfo() {
		MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		map.findViewById(R.id.appinfolayout).performClick();
		// The started intent is not launched by itself in the test, so the activity is built from
		// it.
		AppInfoTabHost info = Robolectric.buildActivity(AppInfoTabHost.class,
				shadowOf(map).getNextStartedActivity()).setup().get();
		Fixtures.idle();
		return info;
	}

	/** The mail intent inside the chooser the activity started last. */
	private static Intent sentMail(AppInfoTabHost info) {
		// Each call takes the next started intent, so it reads the mail the last click sent.
		Intent chooser = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		return mail;
	}

	@Test
	public void feedbackSendsAMailAndContributorsShowsTheirList() {
		AppInfoTabHost info = openAppInfo();
		info.findViewById(R.id.textView52).performClick();
		assertEquals("feedback@mail.example", sentMail(info).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		info.findViewById(R.id.textView522).performClick();
		AlertDialog contributors = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(contributors.isShowing());
		assertEquals(info.getString(R.string.contributorslist),
				((TextView) contributors.findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void theHireDeveloperTabLoadsItsPageAndSendsOtherLinksOut() {
		AppInfoTabHost info = openAppInfo();
		// Selecting navigation item 1 switches to the second tab, which holds the web view.
		info.getActionBar().setSelectedNavigationItem(1);
		Fixtures.idle();
		WebView page = (WebView) info.findViewById(R.id.hiredeveloperwebview);
		assertEquals("https://www.developer.example/", shadowOf(page).getLastLoadedUrl());
		WebViewClient links = shadowOf(page).getWebViewClient();

		// A link on the same site returns false, so the web view loads it itself and no activity
		// starts.
		assertFalse(links.shouldOverrideUrlLoading(page, "https://www.developer.example/work"));
		assertNull(shadowOf(info).getNextStartedActivity());

		assertTrue(links.shouldOverrideUrlLoading(page, "https://elsewhere.example/a"));
		Intent view = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://elsewhere.example/a"), view.getData());

		// A mailto link is sent out as a mail, with %40 decoded to the at sign in the address.
		assertTrue(links.shouldOverrideUrlLoading(page, "mailto:contact%40developer.example"));
		assertEquals("contact@developer.example", sentMail(info).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void rateTheAppOpensTheStoresWebPageWhereNoStoreAppIsInstalled() {
		MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		// Only the web address gets a resolving activity; with checkActivities on, starting an
		// intent that nothing resolves fails, so the store app's intent cannot start and the web
		// page is opened instead.
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.valsadex.locationsaverfinal");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		map.findViewById(R.id.rateapplayout).performClick();
		assertEquals(web, shadowOf(map).getNextStartedActivity().getData());
	}
}
