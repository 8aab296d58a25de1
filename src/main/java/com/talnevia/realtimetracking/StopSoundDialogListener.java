package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.content.Intent;

import com.talnevia.realtimetracking.LocationAlert.SoundService;

/**
 * Closes the dialog and stops the alert sound service.
 */
final class StopSoundDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    private SoundPickerClickListener holder;

    StopSoundDialogListener(SoundPickerClickListener holder) {
	this.holder = holder;
	
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	// dismiss the dialog
	dialog.dismiss();
	// stop the music
	holder.locationAlert.stopService(new Intent(holder.locationAlert,
		SoundService.class));
    }

    /** The back key closes the dialog without its button; stop the music all the same. */
    @Override
    public final void onCancel(DialogInterface dialog) {
	onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

}
