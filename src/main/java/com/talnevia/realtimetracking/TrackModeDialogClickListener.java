/*
 * Handles a choice in the track-mode dialog opened by TrackModeItemClickListener. Position 0 opens
 * CameraActivity and position 1 opens GoogleMapRealTime. Both first dismiss the dialog and pass a
 * contacturi extra built from ContactContentProvider.CONTENT_URI with the contact id appended.
 * Other positions do nothing and leave the dialog open.
 */
package com.talnevia.realtimetracking;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.valsadex.talnevia.ContactContentProvider;

final class TrackModeDialogClickListener implements AdapterView.OnItemClickListener {
	private TrackModeItemClickListener trackModeListener;
	private final AlertDialog dialog;
	private final long contactId;
	
	TrackModeDialogClickListener(TrackModeItemClickListener listener, AlertDialog alertDialog, long id) {
		trackModeListener = listener;
		dialog = alertDialog;
		contactId = id;
	}
	@Override
	final public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (position == 0) {
			// tracking with camera
			dialog.dismiss();
			// contactId is the id of the row clicked in the contact list, not this dialog's own id
			// parameter; id 42 appends 42 as the last path segment.
			Uri uri = Uri.withAppendedPath(ContactContentProvider.CONTENT_URI, String.valueOf(contactId));
			trackModeListener.activity.startActivity(
					new Intent(trackModeListener.activity, CameraActivity.class).putExtra("contacturi",
							uri));
		} else if (position == 1) {
			// tracking on the map only
			dialog.dismiss();
			Uri uri = Uri.withAppendedPath(ContactContentProvider.CONTENT_URI, String.valueOf(contactId));
			trackModeListener.activity.startActivity(
					new Intent(trackModeListener.activity, GoogleMapRealTime.class).putExtra("contacturi",
							uri));
		}
	}

}
