/*
 * Opens TutorialLeftMenu from com.valsadex.talnevia when clicked; no extras are passed and
 * AllContactsTrackNow is not finished.
 */
package com.talnevia.realtimetracking;

import android.content.Intent;
import android.view.View;

import com.valsadex.talnevia.TutorialLeftMenu;

final class OpenTutorialListener implements View.OnClickListener {
	private AllContactsTrackNow activity;
	
	OpenTutorialListener(AllContactsTrackNow owner) {
		activity = owner;
	}
	@Override
	final public void onClick(View v) {
		
		activity.startActivity(new Intent(activity, TutorialLeftMenu.class));
	}

}
