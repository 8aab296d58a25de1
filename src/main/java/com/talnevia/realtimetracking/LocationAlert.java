package com.talnevia.realtimetracking;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import com.valsadex.locationsaverfinal.R;


/**
 * Location-alert settings: sound on/off and which sound (a preview plays while choosing),
 * vibration, the minimum distance and its unit.
 */
public class LocationAlert extends PreferenceActivity {

	/** Preview length of a chosen sound. */
	static final long PREVIEW_MS = 5000;

	/** Labels for the unit dialog; the stored "measureunit" is an index into it. */
	CharSequence[] measureUnits = { "Meter", "Feet" };
	/** Labels for the sound dialog, in the order of the asset names the choice listeners store. */
	CharSequence[] soundNames = { "Sound 8", "Sound 7", "Sound 6", "Sound 5", "Sound 4",
			"Sound 3", "Sound 2", "Sound 1", "Sound", "Police" };
	/** The asset the sound service plays next; set by the choice listeners before they start it. */
	static String currentSound;
	SharedPreferences preferences;
	CheckBoxPreference soundCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#009788")));
		getActionBar().setTitle(
				getResources().getString(R.string.locationalerttitle));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// findPreference below looks keys up in this hierarchy, so it must be loaded first.
		addPreferencesFromResource(R.xml.realtime_locationalert);

		soundCheckBox = (CheckBoxPreference) findPreference("soundalert");
		// The box shows the stored value and is unchecked when the key is absent.
		soundCheckBox.setChecked(preferences.getBoolean("soundalert", false));
		soundCheckBox.setOnPreferenceClickListener(new SoundAlertClickListener(this, false));
		findPreference("soundchoice").setOnPreferenceClickListener(new SoundPickerClickListener(this));

		CheckBoxPreference vibration = (CheckBoxPreference) findPreference("phonevibration");
		vibration.setChecked(preferences.getBoolean("phonevibration", false));
		vibration.setOnPreferenceClickListener(new VibrationToggleListener(this, vibration));

		EditTextPreference distance = (EditTextPreference) findPreference("minimumdistance");
		// An absent distance shows as empty text.
		distance.setText(preferences.getString("minimumdistance", ""));
		distance.setOnPreferenceChangeListener(new MinimumDistanceListener(this, distance));

		findPreference("measureunit").setOnPreferenceClickListener(new MeasureUnitPreferenceListener(this));
	}

	/** Whether the preview service is running. */
	boolean isSoundServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service, so a cap cannot hide this one.
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
			// Matching is by exact class name, so only this preview subclass counts, not
			// GoogleMapRealTime.SoundService.
			if (SoundService.class.getName().equals(info.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up closes this screen rather than opening a parent activity.
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Plays the chosen sound (assets/&lt;currentSound&gt;, or the one saved under
	 * "locationalertsound") once for PREVIEW_MS; the phone's alarm sound stands in for a missing
	 * asset.
	 */
	public static class SoundService extends GoogleMapRealTime.SoundService {

		@Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			// currentSound wins over the saved choice, and "sound.mp3" is used when neither is
			// set.
			play(currentSound != null ? currentSound : PreferenceManager.getDefaultSharedPreferences(this)
					.getString("locationalertsound", "sound.mp3"), new StopSoundTimerTask(this), PREVIEW_MS);
			// START_NOT_STICKY: a preview killed with its process is not restarted.
			return START_NOT_STICKY;
		}
	}
}
