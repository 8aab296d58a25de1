// Stand-in for Google Drive Android API queries (com.google.android.gms.drive.query), which can't be had here: Filter (details below).
package com.google.android.gms.drive.query;

import java.util.Properties;

/**
 * Stand-in for Google Drive's Filter: here only "field equals value" (Filters.eq).
 */
public final class Filter {
	private final b field;
	private final String value;

	Filter(b field, String value) {
		this.field = field;
		this.value = value;
	}

	boolean matches(Properties metadata) {
		return value.equals(metadata.getProperty(field.key));
	}
}
