// Stand-in for Google Drive Android API (com.google.android.gms.drive), which can't be had here: a (details below).
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for Google Drive's entry class Drive under its obfuscated name
 * com.google.android.gms.drive.a. Drive is a server that can't be had: the stand-in keeps the
 * app's Drive files in a folder on this machine (see DriveApi).
 */
public final class a {
	private a() {
	}

	/** SCOPE_FILE */
	public static final Scope b = new Scope("https://www.googleapis.com/auth/drive.file");

	/** API */
	public static final Api c = new Api();

	/** DriveApi */
	public static final DriveApi d = new DriveApi();
}
