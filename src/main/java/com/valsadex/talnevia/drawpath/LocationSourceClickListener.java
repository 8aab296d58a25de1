/*
 * Opens a dialog listing three start-point choices from string resources, shows them through
 * StringArrayAdapter, and passes item clicks to LocationSourceItemListener together with the
 * dialog so that listener can dismiss it.
 */
package com.valsadex.talnevia.drawpath;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.valsadex.locationsaverfinal.R;

final class LocationSourceClickListener implements View.OnClickListener {

	DrawPathOption option;
	
	LocationSourceClickListener(DrawPathOption option) {
		this.option = option;
	}
	
	@Override
	public final void onClick(View view) {
		// The order here fixes the positions LocationSourceItemListener handles: 0 uses the
		// location client, 1 opens ContactLocationToNavigate and 2 opens SearchPlaces.
		String[] items = new String[3];
		items[0] = option.getResources().getString(R.string.currentlocation);
		items[1] = option.getResources().getString(R.string.locationfromlist);
		items[2] = option.getResources().getString(R.string.arbilocation);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(option.activity);
		View dialogView = option.getLayoutInflater().inflate(R.layout.customdialoglistview, null);
		builder.setView(dialogView);
		// The list view is kept on option rather than in a local variable.
		option.optionsListView = (ListView)dialogView.findViewById(R.id.listView1);
		StringArrayAdapter adapter = new StringArrayAdapter(option.activity, items);
		option.optionsListView.setAdapter(adapter);
		AlertDialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(true);
		// The item listener is attached after show(), and it is given the shown dialog so it can
		// dismiss it.
		option.optionsListView.setOnItemClickListener(new LocationSourceItemListener(this, dialog));
	}
}
