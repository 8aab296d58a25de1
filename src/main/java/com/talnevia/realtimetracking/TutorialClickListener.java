/*
 * Click handler that opens the TutorialLeftMenu screen, starting it from the
 * RealTimeExpandbleListView instance given to the constructor.
 */
package com.talnevia.realtimetracking;

import android.content.Intent;
import android.view.View;

import com.valsadex.talnevia.TutorialLeftMenu;

final class TutorialClickListener implements View.OnClickListener{

	private RealTimeExpandbleListView listView;
	
	TutorialClickListener(RealTimeExpandbleListView listView){
		this.listView = listView;
	}
	
	@Override
	public final void onClick(View v) {
		listView.startActivity(new Intent(listView, TutorialLeftMenu.class));
	}

}
