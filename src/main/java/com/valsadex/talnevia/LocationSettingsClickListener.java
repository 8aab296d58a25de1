/*
 * Handles a tap on the current-location button of MapActivity. If the secure setting listing
 * allowed location providers is null or empty, it shows a non-cancelable prompt whose buttons open
 * the location settings or cancel. Otherwise it spins the button indefinitely, calls
 * locationClient.a() and shows the swipe-refresh indicator.
 */
package com.valsadex.talnevia;

import android.app.AlertDialog;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.valsadex.locationsaverfinal.R;

final class LocationSettingsClickListener implements View.OnClickListener{
	/**
	 * EnableLocationClickListener reads this field through its parent reference, so it is
	 * package-visible.
	 */
	MapActivity activity;

	LocationSettingsClickListener(MapActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String provider = Settings.Secure.getString(
        		activity.getApplicationContext().getContentResolver(),
        		Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

        // A null or empty provider list means location is off.
        if(provider == null || provider.isEmpty()){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.gpsdisabled))
               .setCancelable(false)
               .setPositiveButton(activity.getString(R.string.enable), new EnableLocationClickListener(this))
               .setNegativeButton(activity.getString(R.string.cancel), new CancelDialogClickListener(this));
        AlertDialog alert = builder.create();
        alert.show();
        // Together with setCancelable(false), this stops back presses and outside touches from
        // closing the prompt, so it ends through one of its two buttons.
        alert.setCanceledOnTouchOutside(false);

        }else{
        	Animation rotation = AnimationUtils.loadAnimation(activity.getBaseContext(),R.anim.button_rotate);
			// The rotation repeats without end, and this listener never stops it.
			rotation.setRepeatCount(Animation.INFINITE);
			activity.currentLocationButton.startAnimation(rotation);

	        activity.locationClient.a();
	        activity.swipeRefreshLayout.setRefreshing(true);
        }
	}

}
