// Stand-in for Google Drive Android API queries (com.google.android.gms.drive.query), which can't be had here: Filters (details below).
package com.google.android.gms.drive.query;

/**
 * Stand-in for Google Drive's Filters.
 */
public final class Filters {
	private Filters() {
	}

	/** eq(SearchableField, value): the field's value equals the given one. */
	public static Filter eq(b field, String value) {
		return new Filter(field, value);
	}
}
