// Stand-in for Google Drive Android API (com.google.android.gms.drive), which can't be had here: DriveFolder (details below).
package com.google.android.gms.drive;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.e;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for Google Drive's DriveFolder (the root folder; the stand-in keeps no sub-folders).
 */
public final class DriveFolder {
	DriveFolder() {
	}

	/**
	 * createFile(GoogleApiClient, MetadataChangeSet, Contents): a new Drive file with the next
	 * number, the given metadata and the contents written so far.
	 */
	public PendingResult a(e client, o changeSet, Contents contents) {
		File folder = DriveApi.folder(client);
		try {
			int number = 1;
			while (new File(folder, number + ".properties").exists()) {
				number++;
			}
			DriveId id = new DriveId(String.valueOf(number));
			contents.close();
			File data = id.file(client);
			if (!contents.temp.renameTo(data)) {
				throw new IOException("cannot save " + data);
			}
			OutputStream out = new FileOutputStream(id.propertiesFile(client));
			try {
				changeSet.properties.store(out, null);
			} finally {
				out.close();
			}
			return new PendingResult(new k(new Status(true), new i(id)));
		} catch (IOException ex) {
			return new PendingResult(new k(new Status(false), null));
		}
	}
}
