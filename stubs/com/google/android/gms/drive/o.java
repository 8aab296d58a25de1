// Stand-in for Google Drive Android API (com.google.android.gms.drive), which can't be had here: o (details below).
package com.google.android.gms.drive;

import java.util.Properties;

/**
 * Stand-in for Google Drive's MetadataChangeSet under its obfuscated name
 * com.google.android.gms.drive.o, built by p: the metadata a new file gets.
 */
public final class o {
	final Properties properties;

	o(Properties properties) {
		this.properties = properties;
	}
}
