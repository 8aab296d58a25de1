// Stand-in for Google Drive Android API (com.google.android.gms.drive), which can't be had here: DriveApi (details below).
package com.google.android.gms.drive;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.e;
import com.google.android.gms.drive.query.Query;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Drive's DriveApi (Drive.DriveApi). The app's Drive files live in
 * {@code <files dir of the client's Context>/drive-standin/}: file {@code <n>} holds the contents
 * of Drive file n and {@code <n>.properties} its metadata (title, mime type, starred); n counts
 * up from 1 in creation order. Each call does its work at once and hands its result to the
 * callback through a PendingResult.
 */
public final class DriveApi {
	DriveApi() {
	}

	/** query(GoogleApiClient, Query): the metadata of every Drive file the query matches. */
	public PendingResult a(e client, Query query) {
		List<l> found = new ArrayList<l>();
		File[] files = folder(client).listFiles();
		if (files != null) {
			for (File file : files) {
				String name = file.getName();
				if (name.endsWith(".properties")) {
					l metadata = new l(new DriveId(name.substring(0, name.length() - ".properties".length())));
					try {
						if (query.matches(metadata.properties(client))) {
							found.add(metadata);
						}
					} catch (IOException ex) {
						return new PendingResult(new h(new Status(false), null));
					}
				}
			}
		}
		query.sort(found);
		return new PendingResult(new h(new Status(true), new MetadataBuffer(found)));
	}

	/** newContents(GoogleApiClient): empty contents, written before createFile takes them. */
	public PendingResult a(e client) {
		try {
			File temp = File.createTempFile("new", ".tmp", folder(client));
			return new PendingResult(new g(new Status(true), new Contents(null,
					new FileOutputStream(temp), temp)));
		} catch (IOException ex) {
			return new PendingResult(new g(new Status(false), null));
		}
	}

	/** getFile(GoogleApiClient, DriveId) */
	public i a(e client, DriveId id) {
		return new i(id);
	}

	/** getRootFolder(GoogleApiClient) */
	public DriveFolder b(e client) {
		return new DriveFolder();
	}

	/** The stand-in's folder of Drive files, made when first needed. */
	static File folder(e client) {
		File folder = new File(client.getContext().getFilesDir(), "drive-standin");
		folder.mkdirs();
		return folder;
	}
}
