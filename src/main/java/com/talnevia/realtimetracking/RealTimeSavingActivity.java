/*
 * Form screen shown after a real-time recording. It reads the contact name, video flag, file name,
 * time interval and track JSON from the starting intent. The cancel button is wired to
 * OpenMapClickListener, and the save button to SaveRealTimeClickListener with the name and
 * description fields.
 */
package com.talnevia.realtimetracking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.valsadex.locationsaverfinal.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealTimeSavingActivity extends Activity {

	String contactName;
	JSONArray savedTrack;
	JSONObject trackObject;
	JSONArray trackArray;

	@Override
	public void onBackPressed() {
		// super finishes this screen, and AllContactsTrackNow is then started explicitly, so back
		// always leads there.
		super.onBackPressed();
		Intent intent = new Intent(RealTimeSavingActivity.this,
				AllContactsTrackNow.class);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.savingrealtimelayout);

		contactName = getIntent().getStringExtra("contactname");
		boolean isVideo = getIntent().getBooleanExtra("videorecording", false);
		String fileName = getIntent().getStringExtra("savingfile");
		// The interval defaults to 2000 and the video flag to false when the sender omits them.
		int timeInterval = getIntent()
				.getIntExtra("timeintervalrecording", 2000);
		try {
			// If the track string isn't valid JSON, the stack trace is printed and savedTrack
			// stays null.
			savedTrack = new JSONArray(
					getIntent().getStringExtra("trackstring"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		EditText name = (EditText) findViewById(R.id.name);
		EditText description = (EditText) findViewById(R.id.discription);
		Button save = (Button) findViewById(R.id.savebutton);
		Button cancel = (Button) findViewById(R.id.cancelbutton);

		// cancel listener
		cancel.setOnClickListener(new OpenMapClickListener(this));

		save.setOnClickListener(new SaveRealTimeClickListener(this, isVideo,
				fileName, timeInterval, description, name));

	}

}
