package com.valsadex.talnevia;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery to pick a photo, under request code 3.
 */
final class FromGalleryClickListener implements View.OnClickListener{
	private ContactInput activity;
	private final Dialog dialog;

	FromGalleryClickListener(ContactInput activity,Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The choice dialog is closed first, like the camera choice.
		dialog.dismiss();

		Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(pickPhotoIntent, 3);
	}

}
