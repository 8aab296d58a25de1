/*
 * Opens MapActivity from RealTimeSavingActivity when the attached view is clicked, without
 * finishing the current activity.
 */
package com.talnevia.realtimetracking;

import android.content.Intent;
import android.view.View;

import com.valsadex.talnevia.MapActivity;

final class OpenMapClickListener implements View.OnClickListener{
	
	private RealTimeSavingActivity activity;

	OpenMapClickListener(RealTimeSavingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity,MapActivity.class));
	}

}
