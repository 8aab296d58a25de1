/*
 * Opens the AppInfoTabHost screen when the attached view is clicked, using the stored contacts
 * activity as both context and starter.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

final class AllContactsAppInfoClickListener implements View.OnClickListener {
private AllContactsDisplay activity;
	
	AllContactsAppInfoClickListener(AllContactsDisplay activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity,AppInfoTabHost.class);
		activity.startActivity(intent);
		
	}

}
