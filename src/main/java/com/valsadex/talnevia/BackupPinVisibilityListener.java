/*
 * Toggles whether the PIN field in the second backup step shows its digits, driven by the checkbox
 * passed in.
 */
package com.valsadex.talnevia;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

final class BackupPinVisibilityListener implements View.OnClickListener
{// Inspecting PIN Code Text Visibility
	private final EditText editText;
	private final CheckBox cb;
	BackupPinVisibilityListener(SecondPatternBackupFragment secondPatternBackupFragment, CheckBox secondPatternCheckBox, EditText secondPatternEditText)
	{
		this.cb=secondPatternCheckBox;
		this.editText=secondPatternEditText;
	}
	@Override
	public void onClick(View arg0) {	
		// When checked, the field shows plain digits. When unchecked, the password variation is
		// added so the digits are masked. The fragment argument is not stored.
		if (cb.isChecked()) editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		else editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
	}
}
