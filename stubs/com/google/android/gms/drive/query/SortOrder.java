// Stand-in for Google Drive Android API queries (com.google.android.gms.drive.query), which can't be had here: SortOrder (details below).
package com.google.android.gms.drive.query;

/**
 * Stand-in for Google Drive's SortOrder, built by c: the field a query's results are sorted on,
 * ascending.
 */
public final class SortOrder {
	final d field;

	SortOrder(d field) {
		this.field = field;
	}
}
