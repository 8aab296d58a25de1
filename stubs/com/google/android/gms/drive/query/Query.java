// Stand-in for Google Drive Android API queries (com.google.android.gms.drive.query), which can't be had here: Query (details below).
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.l;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for Google Drive's Query, built by a. The stand-in's DriveApi asks it which files
 * match (every filter holds) and in which order to list them.
 */
public final class Query {
	private final List<Filter> filters;
	private final SortOrder sortOrder;

	Query(List<Filter> filters, SortOrder sortOrder) {
		this.filters = filters;
		this.sortOrder = sortOrder;
	}

	/** Whether a file with this metadata matches (used by the stand-in's DriveApi). */
	public boolean matches(Properties metadata) {
		for (Filter filter : filters) {
			if (!filter.matches(metadata)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Puts the found files in the query's order (used by the stand-in's DriveApi): with a sort
	 * order, oldest first (files are numbered in creation order).
	 */
	public void sort(List<l> found) {
		if (sortOrder == null || sortOrder.field == null) {
			return;
		}
		Collections.sort(found, new Comparator<l>() {
			@Override
			public int compare(l first, l second) {
				// Sorts by numeric file id rather than by the named field, as Drive does.
				return Integer.valueOf(first.b().a()).compareTo(Integer.valueOf(second.b().a()));
			}
		});
	}
}
