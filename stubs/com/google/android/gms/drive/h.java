// Stand-in for Google Drive Android API (com.google.android.gms.drive), which can't be had here: h (details below).
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Drive's DriveApi.MetadataBufferResult under its obfuscated name
 * com.google.android.gms.drive.h.
 */
public final class h implements Result {
	private final Status status;
	private final MetadataBuffer buffer;

	h(Status status, MetadataBuffer buffer) {
		this.status = status;
		this.buffer = buffer;
	}

	/** getMetadataBuffer() */
	public MetadataBuffer a() {
		return buffer;
	}

	/** getStatus() */
	public Status b() {
		return status;
	}
}
