/*
 * Handles a click on a contact in AllContactsTrackNow by showing a dialog that lists two tracking
 * modes taken from string resources. The clicked row's id is handed to
 * TrackModeDialogClickListener, which starts the chosen screen.
 */
package com.talnevia.realtimetracking;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valsadex.talnevia.drawpath.StringArrayAdapter;
import com.valsadex.locationsaverfinal.R;

final class TrackModeItemClickListener implements AdapterView.OnItemClickListener {
	final AllContactsTrackNow activity;
	
	TrackModeItemClickListener(AllContactsTrackNow activity) {
		this.activity = activity;
	}
	@Override
	final public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The order of desc fixes the positions TrackModeDialogClickListener tests: 0 means with
		// video, 1 means without.
		final String[] desc = new String[2];
    	desc[0] = activity.getResources().getString(R.string.realtimevideo);
    	desc[1] = activity.getResources().getString(R.string.realtimewithoutvideo);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View dialogView = activity.getLayoutInflater().inflate(R.layout.realtimecustomdialoglistview, null);
		builder.setView(dialogView);
		ListView listView = (ListView) dialogView.findViewById(R.id.listView1);
		listView.setAdapter(new StringArrayAdapter(activity, desc));
		
		AlertDialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(true);
		
		// The listener is attached only after show, because it needs the dialog that show returns
		// in order to dismiss it.
		listView.setOnItemClickListener(new TrackModeDialogClickListener(this, dialog, id));
	}

}
