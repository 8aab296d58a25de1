// Stand-in for Google Drive Android API queries (com.google.android.gms.drive.query), which can't be had here: d (details below).
package com.google.android.gms.drive.query;

/**
 * Stand-in for Google Drive's SortableField under its obfuscated name
 * com.google.android.gms.drive.query.d. Which field the app's d.a is can't be told from the app;
 * the stand-in takes it as the creation date, so a sorted query lists the oldest file first.
 */
public final class d {
	/** SortableField (creation date) */
	public static final d a = new d();

	private d() {
	}
}
