// Stand-in for Google Drive Android API (com.google.android.gms.drive), which can't be had here: i (details below).
package com.google.android.gms.drive;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.e;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for Google Drive's DriveFile under its obfuscated name com.google.android.gms.drive.i:
 * one numbered file in the stand-in's folder (see DriveApi).
 */
public final class i {
	/** DriveFile.MODE_READ_ONLY */
	public static final int MODE_READ_ONLY = 268435456;
	/** DriveFile.MODE_WRITE_ONLY */
	public static final int MODE_WRITE_ONLY = 536870912;

	/** DriveFile.DownloadProgressListener (the app passes null). */
	public interface DownloadProgressListener {
	}

	private final DriveId id;

	i(DriveId id) {
		this.id = id;
	}

	/**
	 * openContents(GoogleApiClient, int mode, DownloadProgressListener): read-only contents read
	 * the file; write-only contents are written aside and replace the file on commit.
	 */
	public PendingResult a(e client, int mode, DownloadProgressListener listener) {
		try {
			Contents contents;
			if (mode == MODE_READ_ONLY) {
				contents = new Contents(new FileInputStream(id.file(client)), null, null);
			} else {
				File temp = File.createTempFile("file" + id.a() + "-", ".tmp", DriveApi.folder(client));
				contents = new Contents(null, new FileOutputStream(temp), temp);
			}
			return new PendingResult(new g(new Status(true), contents));
		} catch (IOException ex) {
			return new PendingResult(new g(new Status(false), null));
		}
	}

	/** commitAndCloseContents(GoogleApiClient, Contents): the written contents become the file. */
	public PendingResult a(e client, Contents contents) {
		try {
			contents.close();
		} catch (IOException ex) {
			return new PendingResult(new Status(false));
		}
		boolean saved = contents.temp == null || contents.temp.renameTo(id.file(client));
		return new PendingResult(new Status(saved));
	}
}
