/*
 * Confirmation step of the backup PIN setup, inflated from secondpatternbackup and swapped in by
 * PatternBackupSaveListener.
 */
package com.valsadex.talnevia;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valsadex.locationsaverfinal.R;

public final class SecondPatternBackupFragment extends Fragment
{
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		// Views are looked up in onActivityCreated, after onCreateView has returned the view, so
		// getView() is set here. The checkbox is wired to BackupPinVisibilityListener to mask or
		// show the confirm field.
		CheckBox secondpatterncheckbox = (CheckBox) getView().findViewById(R.id.secondpatterncheckbox);
		EditText secondpatternedittext = (EditText) getView().findViewById(R.id.secondpatternedittext);
		secondpatterncheckbox.setOnClickListener(new BackupPinVisibilityListener(this, secondpatterncheckbox, secondpatternedittext));
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.secondpatternbackup, container, false);
		return v;
	}

}
