/*
 * Preference screen for the video recording options, inflated from R.xml.videorecordingsetting. On
 * create, the checkbox states are set from default shared preferences, and each preference gets
 * its own click listener class. The label arrays are indexed by the integer values stored in
 * preferences. Leaving by back or by the home item starts CameraActivity again and passes on the
 * contactname extra.
 */
package com.talnevia.realtimetracking;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import com.valsadex.locationsaverfinal.R;

@SuppressWarnings("deprecation")
public class CameraSettings extends PreferenceActivity {
	SharedPreferences prefs;
	CheckBoxPreference autoHighQualityPref,videoStabilizationPref,faceRecognitionPref;
	private Preference videoResolutionPref, focusModePref, flashModePref, whiteBalancePref, sceneModePref;
	/**
	 * The position of each option in these arrays matches the index stored in preferences.
	 */
	CharSequence[] resolutionOptions = { "1920 x 1080", "1280 x 720", "720 x 480", "320 x 240" };
	/**
	 * Index 1, continuous auto focus, is applied by CameraRecording as the continuous video focus
	 * mode.
	 */
	CharSequence[] focusOptions = { "Auto-focus", "Continuous auto focus", "Infinity focus" };
	/**
	 * Index 1, labeled On, is applied by CameraRecording as torch mode.
	 */
	CharSequence[] flashOptions = { "Auto", "On", "Off" };
	CharSequence[] whiteBalanceOptions = { "Auto", "Cloudy daylight", "Daylight", "Fluorescent", "Incandescent" };
	CharSequence[] sceneOptions = { "Auto", "Night", "Landscape", "Portrait", "Steady photo" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009788")));
		this.getActionBar().setTitle(getResources().getString(R.string.optionsmall));
		this.getActionBar().setDisplayHomeAsUpEnabled(true);
		this.getActionBar().setDisplayShowHomeEnabled(false);

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		addPreferencesFromResource(R.xml.videorecordingsetting);

		autoHighQualityPref = (CheckBoxPreference) findPreference("autohighquality");
		// The checkbox state comes from the 'autohighqualitycheck' key rather than the
		// preference's own key, and defaults to unchecked.
		boolean autohighquality = prefs.getBoolean("autohighqualitycheck", false);
		autoHighQualityPref.setChecked(autohighquality);
		autoHighQualityPref.setOnPreferenceClickListener(new HighQualityClickListener(this));

		videoResolutionPref = findPreference("videoresolution");
		videoResolutionPref.setOnPreferenceClickListener(new ResolutionPrefClickListener(this));

		focusModePref = findPreference("focusmode");
		focusModePref.setOnPreferenceClickListener(new FocusModePrefClickListener(this));

		flashModePref = findPreference("flashmode");
		flashModePref.setOnPreferenceClickListener(new FlashModePrefClickListener(this));

		whiteBalancePref = findPreference("whitebalance");
		whiteBalancePref.setOnPreferenceClickListener(new WhiteBalancePreferenceClickListener(this));

		sceneModePref = findPreference("scenemode");
		sceneModePref.setOnPreferenceClickListener(new SceneModePreferenceClickListener(this));

		videoStabilizationPref = (CheckBoxPreference) findPreference("videostabilization");
		// Stabilization and face recognition default to checked, the same defaults CameraRecording
		// uses when it reads these keys.
		boolean stabilisation=prefs.getBoolean("videostabilization", true);
		videoStabilizationPref.setChecked(stabilisation);
		videoStabilizationPref.setOnPreferenceClickListener(new VideoStabilizationPreferenceListener(this));

		faceRecognitionPref=(CheckBoxPreference)findPreference("facerecognition");
		boolean facerecog=prefs.getBoolean("facerecognition", true);
		faceRecognitionPref.setChecked(facerecog);
		faceRecognitionPref.setOnPreferenceClickListener(new FaceRecognitionPreferenceListener(this));
	}

    @Override
    public void onBackPressed(){
        // This screen finishes first. Then a new CameraActivity starts with the contactname extra
        // copied from the intent that opened this screen; a missing extra is passed on as null.
        super.onBackPressed();
        Intent backintent = new Intent(CameraSettings.this, CameraActivity.class);
        backintent.putExtra("contactname",getIntent().getStringExtra("contactname"));
        startActivity(backintent);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Unlike back, the home item starts CameraActivity without finishing this screen.
			Intent intent = new Intent(CameraSettings.this, CameraActivity.class);
            intent.putExtra("contactname",getIntent().getStringExtra("contactname"));
			startActivity(intent);
			return true;

		}
		return super.onOptionsItemSelected(item);
	}



}
