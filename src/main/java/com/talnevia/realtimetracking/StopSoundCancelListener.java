package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.content.Intent;

import com.talnevia.realtimetracking.LocationAlert.SoundService;

/**
 * Button handler for the sound dialogs: closes the dialog and stops any preview still playing.
 */
final class StopSoundCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	
	private SoundAlertClickListener owner;
	
	StopSoundCancelListener(SoundAlertClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    	// Runs whether or not the service is running, so cancelling always silences the preview.
    	owner.locationAlert.stopService(new Intent(owner.locationAlert, SoundService.class));

	}	    

	/** The back key closes the dialog without its button, so the preview is stopped here too. */
	@Override
	public void onCancel(DialogInterface dialog) {
		onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}


}
