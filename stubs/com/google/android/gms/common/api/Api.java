// Stand-in for Google Play services common API (com.google.android.gms.common.api), which can't be had here: Api (details below).
package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services Api: the token of a service added to a client with
 * f.a(Api) (addApi). Here only Drive's (com.google.android.gms.drive.a.c) exists.
 */
public final class Api {
	public Api() {
	}
}
