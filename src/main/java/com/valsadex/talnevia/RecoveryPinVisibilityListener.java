/*
 * Toggles whether the PIN field on the recovery screen shows its digits, driven by the checkbox
 * passed in.
 */
package com.valsadex.talnevia;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

final class RecoveryPinVisibilityListener implements View.OnClickListener
{// Show Backup PIN Code while inputting
	private final CheckBox cb;
	private final EditText editText;
	RecoveryPinVisibilityListener(PatternRecoveryActivity activity, CheckBox cb, EditText editText)
	{
		this.cb = cb;
		this.editText = editText;
	}
	public void onClick(View arg0) {
		// When checked, the field shows plain digits. When unchecked, the password variation is
		// added so the digits are masked.
		if (cb.isChecked()) editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		else editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
	}
	
}
