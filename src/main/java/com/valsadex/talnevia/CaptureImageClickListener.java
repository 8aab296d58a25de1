package com.valsadex.talnevia;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.IOException;

/**
 * Starts the camera app to take a photo into a new file, under request code 1.
 */
final class CaptureImageClickListener implements View.OnClickListener{
	private ContactInput activity;
	private final Dialog dialog;

	CaptureImageClickListener(ContactInput activity,Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The choice dialog is closed first, whether or not the camera can start.
		dialog.dismiss();

		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    // Ensure that there's a camera activity to handle the intent
	    if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
	        // Create the File where the photo should go
	        File photoFile = null;
	        try {
	            photoFile = activity.createImageFile();
	        } catch (IOException ex) {
	            // Error occurred while creating the File
	        }
	        // Continue only if the File was successfully created
	        if (photoFile != null) {
	            // The camera writes the full image to this file, so the result intent carries no
	            // data.
	            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
	                    Uri.fromFile(photoFile));
	            activity.startActivityForResult(takePictureIntent, 1);
	        }
	    }
	}

}
