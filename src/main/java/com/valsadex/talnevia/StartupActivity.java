package com.valsadex.talnevia;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.valsadex.locationsaverfinal.R;

// Launcher: a plain splash that hands on to StartupNavigationTask (tutorial, pattern unlock or map)
public class StartupActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startup);
		// Posting runs StartupNavigationTask after onCreate returns, not during it.
		new Handler().post(new StartupNavigationTask(this));
	}
}
