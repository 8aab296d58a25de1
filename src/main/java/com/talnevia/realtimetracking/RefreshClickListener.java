/*
 * Click handler that launches a new RealTimeExpandbleListView from the current one, which serves
 * as the launching Context.
 */
package com.talnevia.realtimetracking;

import android.content.Intent;
import android.view.View;

final class RefreshClickListener implements View.OnClickListener{

	private RealTimeExpandbleListView listView;
	
	RefreshClickListener(RealTimeExpandbleListView listView){
		this.listView = listView;
	}
	
	@Override
	public final void onClick(View v) {
        listView.startActivity(new Intent(listView, RealTimeExpandbleListView.class));
	}

}
