// Stand-in for Google Play services common (com.google.android.gms.common), which can't be had here: a (details below).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/**
 * Stand-in for Google Play services ConnectionResult under its obfuscated name
 * com.google.android.gms.common.a: an error code and, when the person can fix the error, the
 * PendingIntent that starts the fix. (Connections here always succeed, so the app's failure
 * handlers only see one if a stand-in reports a failure.)
 */
public final class a {
	private final int errorCode;
	private final PendingIntent resolution;

	public a(int errorCode, PendingIntent resolution) {
		this.errorCode = errorCode;
		this.resolution = resolution;
	}

	/** hasResolution() */
	public boolean a() {
		return errorCode != 0 && resolution != null;
	}

	/** startResolutionForResult(Activity, int) */
	public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		if (a()) {
			activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
		}
	}

	/** getErrorCode() */
	public int b() {
		return errorCode;
	}
}
