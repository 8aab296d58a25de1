// Stand-in for Google Drive Android API (com.google.android.gms.drive), which can't be had here: g (details below).
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Drive's DriveApi.ContentsResult under its obfuscated name
 * com.google.android.gms.drive.g.
 */
public final class g implements Result {
	private final Status status;
	private final Contents contents;

	g(Status status, Contents contents) {
		this.status = status;
		this.contents = contents;
	}

	/** getContents() */
	public Contents a() {
		return contents;
	}

	/** getStatus() */
	public Status b() {
		return status;
	}
}
