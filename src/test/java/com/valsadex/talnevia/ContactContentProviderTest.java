/*
 * Tests the contact ContentProvider's search suggestions and its lookup of one row by id, through
 * the application's ContentResolver. Three contacts are written straight into the database after
 * the provider is registered.
 */
package com.valsadex.talnevia;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactContentProviderTest {

	/**
	 * The provider's suggestion path, which the query text is sent to as the first selection
	 * argument.
	 */
	private static final Uri SUGGEST = Uri.parse("content://com.valsadex.talnevia.ContactContentProvider/"
			+ SearchManager.SUGGEST_URI_PATH_QUERY);

	@Before
	public void setUp() {
		Robolectric.setupContentProvider(ContactContentProvider.class);
		SQLiteDatabase db = new ContactDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// Only the first and third names contain "nn", so a suggestion query for "nn" should
		// return those two rows.
		insert(db, "Annie's bakery", "0123");
		insert(db, "Ben Thanh market", "0456");
		insert(db, "Joanne", "0789");
	}

	private static void insert(SQLiteDatabase db, String name, String phone) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("phonenumber", phone);
		values.put("longtitude", "106.7");
		values.put("latitude", "10.77");
		db.insert("contactlist", null, values);
	}

	private static Cursor suggest(String text) {
		return RuntimeEnvironment.getApplication().getContentResolver().query(SUGGEST, null, null,
				new String[] { text }, null);
	}

	@Test
	public void suggestionsFindContactsByPartOfTheirName() {
		Cursor c = suggest("nn");
		assertEquals(2, c.getCount());
		c.moveToFirst();
		// The suggestion columns map the contact's name and phone number to the two text lines.
		assertEquals("Annie's bakery", c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
		assertEquals("0123", c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_2)));
		// The icon column holds a drawable resource id, read as an int.
		assertEquals(com.valsadex.locationsaverfinal.R.drawable.contacticon,
				c.getInt(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_ICON_1)));
		c.moveToNext();
		assertEquals("Joanne", c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
	}

	@Test
	public void aSuggestionQueryWithNoMatchReturnsNoRows() {
		assertEquals(0, suggest("zz").getCount());
	}

	@Test
	public void aContactIsFoundByItsId() {
		// The id "2" is the second of the three rows inserted into the new database.
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
				Uri.withAppendedPath(ContactContentProvider.CONTENT_URI, "2"), null, null, null, null);
		c.moveToFirst();
		assertEquals("Ben Thanh market", c.getString(c.getColumnIndex("name")));
	}
}
