/*
 * Full-screen activity for entering recovery text before the lock pattern is changed. The checkbox
 * click goes to ChangeLockPinVisibilityListener with both views, cancel goes to
 * ChangeLockPatternOpenListener, and confirm hands the text field to
 * ChangeLockPatternVerifyListener. It also holds a static SHA-1 helper.
 */
package com.valsadex.talnevia;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valsadex.locationsaverfinal.R;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PatternRecoveryChangeLockPattern extends Activity {

	/**
	 * Hashes the ASCII bytes of input with SHA-1 and Base64-encodes the 20-byte digest.
	 * Base64.DEFAULT yields 28 characters followed by a newline, so a stored hash and a compared
	 * hash must both come from this method. A null input throws.
	 */
	public static String sha1Base64(String input) {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
		}

		try {
			md.update(input.getBytes("ASCII"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		byte[] rawData = md.digest();
		String ret = new StringBuffer().append(
				Base64.encodeToString(rawData, 0, rawData.length, Base64.DEFAULT))
				.toString();
		return ret;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.recoverypatternbackup);
		CheckBox checkBox = (CheckBox) findViewById(R.id.recoverypatterncheckbox);

		EditText editText = (EditText) findViewById(R.id.recoveryedittext);
		checkBox.setOnClickListener(new ChangeLockPinVisibilityListener(this, checkBox, editText));
		Button confirmButton = (Button) findViewById(R.id.confirmrecovery);
		Button cancelButton = (Button) findViewById(R.id.cancelrecovery);
		cancelButton.setOnClickListener(new ChangeLockPatternOpenListener(this));
		confirmButton.setOnClickListener(new ChangeLockPatternVerifyListener(this, editText));
	}
}
