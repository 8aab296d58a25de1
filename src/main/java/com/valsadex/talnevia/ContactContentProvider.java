/*
 * Read-only content provider over ContactDatabase, created in onCreate. query sorts URIs with a
 * UriMatcher. The search-suggestion path and /contacts both return searchContactSuggestions for
 * the caller's selectionArgs, and /contacts/<number> returns queryContactById for the last path
 * segment. Any other URI yields null. insert, update, delete and getType always throw
 * UnsupportedOperationException.
 */
package com.valsadex.talnevia;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

public class ContactContentProvider extends ContentProvider {
	private ContactDatabase contactDatabase = null;
	/**
	 * Its path "/contacts" also forms the matcher patterns below.
	 */
	public static final Uri CONTENT_URI = Uri
			.parse("content://com.valsadex.talnevia.ContactContentProvider/contacts");
	private UriMatcher uriMatcher;
	private static final int QUERY = 1;
	private static final int CONTACTS = 2;
	private static final int CONTACT_ID = 3;

	public ContactContentProvider() {
		this.uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

		this.uriMatcher.addURI(
				"com.valsadex.talnevia.ContactContentProvider",
				SearchManager.SUGGEST_URI_PATH_QUERY, QUERY);

		// substring(1) drops the leading slash, since UriMatcher paths are relative, giving
		// "contacts" and "contacts/#".
		this.uriMatcher
				.addURI("com.valsadex.talnevia.ContactContentProvider",
						CONTENT_URI.getPath().substring(1), CONTACTS);

		// "#" matches only a numeric segment, e.g. .../contacts/42 is CONTACT_ID with last segment
		// "42", while .../contacts/abc matches nothing.
		this.uriMatcher.addURI(
				"com.valsadex.talnevia.ContactContentProvider",
				CONTENT_URI.getPath().substring(1) + "/#", CONTACT_ID);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getType(Uri uri) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean onCreate() {
		this.contactDatabase = new ContactDatabase(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor returnCursor=null;

		// An unmatched URI returns -1 (NO_MATCH), hits no case, and the method returns null.
		switch (uriMatcher.match(uri)) {
		case QUERY:
			// The suggestion query and the plain contacts query both go through searchContactSuggestions
			// with the caller's selection arguments; projection, selection and sortOrder are not
			// used.
			returnCursor=this.contactDatabase.searchContactSuggestions(selectionArgs);
	        
			break;

		case CONTACTS:
        	returnCursor=this.contactDatabase.searchContactSuggestions(selectionArgs);
			
			break;

		case CONTACT_ID:
			returnCursor = this.contactDatabase.queryContactById(uri
					.getLastPathSegment());
			break;

		
		}

		return returnCursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

}
