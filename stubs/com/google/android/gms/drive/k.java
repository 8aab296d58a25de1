// Stand-in for Google Drive Android API (com.google.android.gms.drive), which can't be had here: k (details below).
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Drive's DriveFolder.DriveFileResult under its obfuscated name
 * com.google.android.gms.drive.k.
 */
public final class k implements Result {
	private final Status status;
	private final i file;

	k(Status status, i file) {
		this.status = status;
		this.file = file;
	}

	/** getDriveFile() */
	public i a() {
		return file;
	}

	/** getStatus() */
	public Status b() {
		return status;
	}
}
