// Stand-in for Google Drive Android API (com.google.android.gms.drive), which can't be had here: Contents (details below).
package com.google.android.gms.drive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Google Drive's Contents: the opened contents of a Drive file, read from the file
 * or written to a file aside (temp) until they are committed.
 */
public final class Contents {
	private final InputStream in;
	private final OutputStream out;
	final File temp;

	Contents(InputStream in, OutputStream out, File temp) {
		this.in = in;
		this.out = out;
		this.temp = temp;
	}

	/** getInputStream() */
	public InputStream a() {
		return in;
	}

	/** getOutputStream() */
	public OutputStream b() {
		return out;
	}

	void close() throws IOException {
		if (in != null) {
			in.close();
		}
		if (out != null) {
			out.close();
		}
	}
}
