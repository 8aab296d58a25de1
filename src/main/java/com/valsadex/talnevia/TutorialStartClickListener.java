package com.valsadex.talnevia;

import android.content.Intent;
import android.view.View;

//On click listener for the start button, used for first time tutorial
final class TutorialStartClickListener implements View.OnClickListener {
	
	private TutorialFirstStartup activity;
	
	TutorialStartClickListener(TutorialFirstStartup activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		//Start map activity
        Intent intent = new Intent(activity.getBaseContext(), MapActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent); 
        // Passing 0 for both animations makes the switch instant.
        activity.overridePendingTransition(0, 0);
	}
	
}
