/*
 * Shows the app information layout. Two text views start the feedback and contributors actions
 * through their click listeners, and the action-bar home item closes the screen.
 */
package com.valsadex.talnevia;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.valsadex.locationsaverfinal.R;

public class AppInfo extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		TextView debugFeedBackText = (TextView) this.findViewById(R.id.textView52);
		debugFeedBackText.setOnClickListener(new EmailFeedbackClickListener(this));
		TextView contributorsText= (TextView) this.findViewById(R.id.textView522);
		contributorsText.setOnClickListener(new ContributorsClickListener(this));
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled;
		// Home finishes this activity and returns true; every other item goes to the base handler.
		if (item.getItemId() == android.R.id.home)
		{
			super.finish();
			handled = true;
		}
		else
		handled = super.onOptionsItemSelected(item);
		return handled;
	}
}
