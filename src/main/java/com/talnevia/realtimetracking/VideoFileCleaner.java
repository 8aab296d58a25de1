package com.talnevia.realtimetracking;

import android.util.Log;

import java.io.File;

/**
 * Deletes the video of a deleted track once the undo period ends without undo.
 */
final class VideoFileCleaner implements SnackBarHideListener {

	private RealTimeExpandbleListView listView;
	
	VideoFileCleaner(RealTimeExpandbleListView listView){
		this.listView = listView;
	}
	
	@Override
	public final void onComplete() {
		// deletedVideoPath holds the video file path set by the delete action; trackDeletePending is
		// false when undo has run.
		if(listView.trackDeletePending && listView.deletedVideoPath != null){
			File file = new File(listView.deletedVideoPath);
			if(file.exists()){
				Log.d("delete", String.valueOf(file.delete()));
			}
		}
	}

}
