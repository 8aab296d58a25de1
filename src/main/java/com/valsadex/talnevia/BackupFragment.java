/*
 * Shows the pattern backup options: onCreateView inflates the layout, and onActivityCreated then
 * finds the checkbox and pattern field in that view and attaches a PatternCheckListener, which
 * switches the field's input type on each click.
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

/*
 * This class is the fragment containing the backup pattern option
 */
public final class BackupFragment extends Fragment {
	
	@Override
    public final void onActivityCreated(Bundle savedInstanceState) {
    			super.onActivityCreated(savedInstanceState);
    			CheckBox checkBox = (CheckBox) getView().findViewById(R.id.patterncheckbox);
    			EditText pattern = (EditText) getView().findViewById(R.id.patternedittext) ; 
    			checkBox.setOnClickListener(new PatternCheckListener(this,checkBox,pattern));
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment framework adds the returned view to the
      // container itself.
      return inflater.inflate(R.layout.patternbackup, container, false);
    }

	

}
