/*
 * Drives the map screen's contact SearchView under Robolectric, using rows put straight into the
 * contact table and the local API server, which stopServer stops after each test. One test sets a
 * query without submitting it, waits for the suggestion cursor, fires the text box's item-click
 * listener itself, then builds ContactsDisplay from the intent that the click started. The other
 * test submits the query and checks each listed contact's avatar against its letter bitmap when
 * the stored photo list is empty text or JSON without its list. The ManifestSearchManager shadow
 * declared here is installed for the whole class through @Config.
 */
package com.valsadex.talnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSearchManager;

import com.common.helpers.ContactListLoader;
import com.valsadex.locationsaverfinal.R;

import localapi.LocalApiServer;

/** The map's contact search box: suggestions from ContactContentProvider, and a tapped one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ContactSearchSuggestionTest.ManifestSearchManager.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the map's window counts as shown, so its search box asks for suggestions
public class ContactSearchSuggestionTest {

	/** Robolectric's SearchManager knows no searchable activity; this one reads the manifest's meta-data. */
	@Implements(SearchManager.class)
	public static class ManifestSearchManager extends ShadowSearchManager {
		/**
		 * Builds the SearchableInfo from the activity's manifest meta-data, read through the
		 * package manager with GET_META_DATA, so the SearchView gets the suggestion settings the
		 * manifest declares.
		 */
		@Implementation
		@Override
		protected SearchableInfo getSearchableInfo(ComponentName name) {
			Context app = RuntimeEnvironment.getApplication();
			try {
				return SearchableInfo.getActivityMetaData(app,
						app.getPackageManager().getActivityInfo(name, PackageManager.GET_META_DATA), 0);
			} catch (PackageManager.NameNotFoundException e) {
				// A component the package manager can't find fails the test as an AssertionError
				// instead of yielding null searchable info.
				throw new AssertionError(e);
			}
		}
	}

	@After
	public void stopServer() {
		// Runs after both tests, including the one that never starts the server.
		LocalApiServer.stop();
	}

	@Test
	public void aTappedSuggestionListsThatContact() throws InterruptedException {
		Fixtures.insertContact("Annie's bakery", "0123", "", "", 10.77, 106.7);
		Fixtures.insertContact("Ben Thanh market", "0456", "", "", 10.77, 106.7);
		Fixtures.insertContact("Joanne", "0789", "", "", 10.77, 106.7);
		Fixtures.startServer();
		MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		Fixtures.idle();
		SearchView searchView = (SearchView) map.findViewById(R.id.search);

		// false sets the text without submitting, so only the suggestion lookup runs. "nn" occurs
		// in "Annie's bakery" and "Joanne" but not in "Ben Thanh market", so idleUntil polls until
		// the adapter holds two rows.
		searchView.setQuery("nn", false);
		Fixtures.idleUntil(() -> searchView.getSuggestionsAdapter().getCount() == 2);
		Cursor suggestions = searchView.getSuggestionsAdapter().getCursor();
		suggestions.moveToPosition(1);
		assertEquals("Joanne", suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
		// The SearchView's inner text box has the framework id search_src_text, which is looked up
		// by name in the android package.
		AutoCompleteTextView box = (AutoCompleteTextView) searchView
				.findViewById(Resources.getSystem().getIdentifier("search_src_text", "id", "android"));
		// Position 1 is the Joanne row checked above; null is passed for the parent and the
		// clicked view.
		box.getOnItemClickListener().onItemClick(null, null, 1, 0);

		Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ContactsDisplay.class.getName(), list.getComponent().getClassName());
		ContactsDisplay display = Robolectric.buildActivity(ContactsDisplay.class, list).setup().get();
		ListView rows = (ListView) display.findViewById(R.id.contactsdisplaylistview);
		// A single row means the tapped suggestion narrows the list to that contact, not to every
		// match of "nn".
		assertEquals(1, rows.getCount());
		assertEquals("Joanne", rows.getItemAtPosition(0));
	}

	@Test
	public void aSubmittedSearchListsContactsWhoseStoredPhotoListIsEmptyOrLacksItsKey() {
		Fixtures.insertContact("Annie's bakery", "0123", "", "", 10.77, 106.7);
		Fixtures.insertContact("Joanne", "0789", "", "", 10.77, 106.7);
		// Overwrites the empty JSON photo list stored by insertContact, once with empty text and
		// once with an object that has no imagejsonarray key.
		Fixtures.setImagePath("Annie's bakery", "");
		Fixtures.setImagePath("Joanne", "{}");
		Fixtures.startServer();
		MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		Fixtures.idle();

		((SearchView) map.findViewById(R.id.search)).setQuery("nn", true);

		// Submitting the query started ContactsDisplay, which is built from the intent popped from
		// the application's queue of started activities.
		ContactsDisplay display = Robolectric.buildActivity(ContactsDisplay.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		ListView rows = (ListView) display.findViewById(R.id.contactsdisplaylistview);
		assertEquals(2, rows.getCount());
		for (int i = 0; i < 2; i++) {
			String name = (String) rows.getItemAtPosition(i);
			// getView with a null convertView inflates a new row, so each avatar is read without
			// the list laying itself out.
			ImageView avatar = (ImageView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.list_image);
			// sameAs compares pixels, and the class's NATIVE graphics mode makes both bitmaps hold
			// drawn pixels.
			assertTrue(name, ((BitmapDrawable) avatar.getDrawable()).getBitmap()
					.sameAs(ContactListLoader.getLetterBitmap(display, name)));
		}
	}
}
