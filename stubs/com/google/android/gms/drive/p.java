// Stand-in for Google Drive Android API (com.google.android.gms.drive), which can't be had here: p (details below).
package com.google.android.gms.drive;

import java.util.Properties;

/**
 * Stand-in for Google Drive's MetadataChangeSet.Builder under its obfuscated name
 * com.google.android.gms.drive.p.
 */
public final class p {
	private final Properties properties = new Properties();

	public p() {
	}

	/** setTitle(String) */
	public p b(String title) {
		properties.setProperty("title", title);
		return this;
	}

	/** setMimeType(String) */
	public p a(String mimeType) {
		properties.setProperty("mimeType", mimeType);
		return this;
	}

	/** setStarred(boolean) */
	public p a(boolean starred) {
		properties.setProperty("starred", String.valueOf(starred));
		return this;
	}

	/** build() */
	public o a() {
		return new o(properties);
	}
}
