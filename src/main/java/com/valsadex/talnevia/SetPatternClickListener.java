package com.valsadex.talnevia;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * A sub-class of {@link DialogInterface.OnClickListener} for click event of set
 * pattern button on Dialog.
 * 
 * 
 */
final class SetPatternClickListener implements DialogInterface.OnClickListener {

	private StartupPatternClickListener parentListener = null;

	/**
	 * Create new {@link SetPatternClickListener} object.
	 * 
	 * @param parentListener
	 *            An {@link StartupPatternClickListener} object.
	 */
	SetPatternClickListener(StartupPatternClickListener parentListener) {

		this.parentListener = parentListener;
	}

	/**
	 * Closes the dialog first, then opens PatternSetter from the activity held by the parent
	 * listener.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
		parentListener.patternPreference.activity.startActivity(new Intent(
				parentListener.patternPreference.activity, PatternSetter.class));
	}
}
