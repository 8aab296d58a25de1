/*
 * Toggles whether the PIN field on the change-pattern screen shows its digits, driven by the
 * checkbox passed in.
 */
package com.valsadex.talnevia;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

final class ChangeLockPinVisibilityListener implements View.OnClickListener
{// View Changer Text Visibility button click listner
	private final CheckBox cb;
	private final EditText editText;
	ChangeLockPinVisibilityListener(PatternRecoveryChangeLockPattern changeLockPattern,
			CheckBox pinStatusCheckBox, EditText pinEditText)
	{
		this.cb = pinStatusCheckBox;
		this.editText = pinEditText;
	}
	public void onClick(View arg0) {
		// When checked, the field shows plain digits. When unchecked, the password variation is
		// added so the digits are masked. The activity argument is not stored.
		if (cb.isChecked()) editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		else editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
	}
	
}
