/*
 * Switches the pattern field's input type on each checkbox click: a checked box gives plain
 * digits, an unchecked one masks the digits as a password.
 */
package com.valsadex.talnevia;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

/*
 * handle when pattern check box is clicked
 */
final class PatternCheckListener implements View.OnClickListener{

	private final CheckBox checkBox ; 
	private final EditText editText ; 
	PatternCheckListener(BackupFragment fragment,CheckBox checkBox,EditText editText)
	{
		this.checkBox = checkBox ;
		this.editText = editText ; 
	}
	@Override
	public final void onClick(View v) {
		// The box's state is read after the click has toggled it, so the type matches the box as
		// now shown.
		if(checkBox.isChecked())
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		else
		editText.setInputType(InputType.TYPE_CLASS_NUMBER |
		InputType.TYPE_NUMBER_VARIATION_PASSWORD) ;	
	}
}
