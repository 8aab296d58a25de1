// Stand-in for Google Drive Android API (com.google.android.gms.drive), which can't be had here: DriveId (details below).
package com.google.android.gms.drive;

import com.google.android.gms.common.api.e;

import java.io.File;

/**
 * Stand-in for Google Drive's DriveId: the number of a file in the stand-in's folder.
 */
public final class DriveId {
	private final String id;

	DriveId(String id) {
		this.id = id;
	}

	/** encodeToString() */
	public String a() {
		return id;
	}

	File file(e client) {
		return new File(DriveApi.folder(client), id);
	}

	File propertiesFile(e client) {
		return new File(DriveApi.folder(client), id + ".properties");
	}
}
