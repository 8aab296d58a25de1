// Stand-in for Google Drive Android API (com.google.android.gms.drive), which can't be had here: l (details below).
package com.google.android.gms.drive;

import com.google.android.gms.common.api.e;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for Google Drive's Metadata under its obfuscated name com.google.android.gms.drive.l.
 */
public final class l {
	private final DriveId id;

	l(DriveId id) {
		this.id = id;
	}

	/** getDriveId() */
	public DriveId b() {
		return id;
	}

	/** The stored metadata (title, mimeType, starred) of the file. */
	Properties properties(e client) throws IOException {
		Properties properties = new Properties();
		InputStream in = new FileInputStream(id.propertiesFile(client));
		try {
			properties.load(in);
		} finally {
			in.close();
		}
		return properties;
	}
}
