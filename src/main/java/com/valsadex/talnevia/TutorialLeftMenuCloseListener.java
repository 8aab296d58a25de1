/*
 * Closes the left-menu tutorial activity when the attached view is clicked.
 */
package com.valsadex.talnevia;

import android.view.View;

//When user clicks finish
final class TutorialLeftMenuCloseListener implements View.OnClickListener {
	
	private TutorialLeftMenu activity;
	
	TutorialLeftMenuCloseListener(TutorialLeftMenu activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
	
	

}
