// Stand-in for Google Drive Android API queries (com.google.android.gms.drive.query), which can't be had here: b (details below).
package com.google.android.gms.drive.query;

/**
 * Stand-in for Google Drive's SearchableField under its obfuscated name
 * com.google.android.gms.drive.query.b: a metadata field a query can filter on, named by its key
 * in the stand-in's metadata files.
 */
public final class b {
	/** SearchableField.TITLE */
	public static final b a = new b("title");

	final String key;

	private b(String key) {
		this.key = key;
	}
}
