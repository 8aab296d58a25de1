// Stand-in for Google Drive Android API queries (com.google.android.gms.drive.query), which can't be had here: a (details below).
package com.google.android.gms.drive.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Drive's Query.Builder under its obfuscated name
 * com.google.android.gms.drive.query.a.
 */
public final class a {
	private final List<Filter> filters = new ArrayList<Filter>();
	private SortOrder sortOrder;

	public a() {
	}

	/** addFilter(Filter) */
	public a a(Filter filter) {
		filters.add(filter);
		return this;
	}

	/** setSortOrder(SortOrder) */
	public a a(SortOrder sortOrder) {
		this.sortOrder = sortOrder;
		return this;
	}

	/** build() */
	public Query a() {
		return new Query(filters, sortOrder);
	}
}
