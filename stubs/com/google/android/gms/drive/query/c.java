// Stand-in for Google Drive Android API queries (com.google.android.gms.drive.query), which can't be had here: c (details below).
package com.google.android.gms.drive.query;

/**
 * Stand-in for Google Drive's SortOrder.Builder under its obfuscated name
 * com.google.android.gms.drive.query.c.
 */
public final class c {
	private d field;

	public c() {
	}

	/** addSortAscending(SortableField) */
	public c a(d field) {
		this.field = field;
		return this;
	}

	/** build() */
	public SortOrder a() {
		return new SortOrder(field);
	}
}
