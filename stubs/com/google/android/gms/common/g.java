// Stand-in for Google Play services common (com.google.android.gms.common), which can't be had here: g (details below).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for Google Play services GooglePlayServicesUtil under its obfuscated name
 * com.google.android.gms.common.g; GooglePlayServicesUtil extends it. The stand-in services are
 * always there, so availability is always SUCCESS (0).
 */
public class g {
	public static final int SUCCESS = 0;

	g() {
	}

	/** isGooglePlayServicesAvailable(Context) */
	public static int a(Context context) {
		return SUCCESS;
	}

	/** getErrorDialog(int, Activity, int): null for SUCCESS, else a dialog naming the error. */
	public static Dialog a(int errorCode, Activity activity, int requestCode) {
		if (errorCode == SUCCESS) {
			return null;
		}
		return new AlertDialog.Builder(activity)
				.setMessage("Google Play services error " + errorCode)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
