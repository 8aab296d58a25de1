package com.valsadex.talnevia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's page in the Play store app, or the store's web page when no app takes the
 * market address.
 */
public final class RateAppClickListener implements View.OnClickListener {

	private final Activity activity;

	public RateAppClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			// The market scheme needs a store app. Without one, startActivity throws
			// ActivityNotFoundException and the web address below is opened instead.
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.valsadex.locationsaverfinal")));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
					"https://play.google.com/store/apps/details?id=com.valsadex.locationsaverfinal")));
		}
	}
}
