// Stand-in for Google Drive Android API (com.google.android.gms.drive), which can't be had here: MetadataBuffer (details below).
package com.google.android.gms.drive;

import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Google Drive's MetadataBuffer: the metadata (l) a query found, in order.
 */
public final class MetadataBuffer implements Iterable<l> {
	private final List<l> items;

	MetadataBuffer(List<l> items) {
		this.items = items;
	}

	@Override
	public Iterator<l> iterator() {
		return items.iterator();
	}
}
