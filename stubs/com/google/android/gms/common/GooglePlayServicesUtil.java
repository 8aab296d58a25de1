// Stand-in for Google Play services common (com.google.android.gms.common), which can't be had here: GooglePlayServicesUtil (details below).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for Google Play services GooglePlayServicesUtil (real names; the obfuscated
 * com.google.android.gms.common.g does the work).
 */
public final class GooglePlayServicesUtil extends g {
	private GooglePlayServicesUtil() {
	}

	public static int isGooglePlayServicesAvailable(Context context) {
		return g.a(context);
	}

	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return g.a(errorCode, activity, requestCode);
	}
}
