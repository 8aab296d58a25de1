package com.valsadex.talnevia;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valsadex.locationsaverfinal.R;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Recovery screen reached when the pattern is forgotten; the user enters a recovery code there.
 * The checkbox listener gets both the checkbox and the code field. The confirm listener gets the
 * code field, and the cancel listener gets this activity. The static sha1Base64 matches the helper
 * in PatternBackupActivity, so both produce the same string for the same input.
 */
public class PatternRecoveryActivity extends Activity{

	/**
	 * SHA-1 of the ASCII bytes, Base64-encoded with DEFAULT flags (28 characters plus a newline).
	 */
	public static String sha1Base64(String input) {
        MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e1) {
		}
		try {
			digest.update(input.getBytes("ASCII"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		byte[] rawData = digest.digest();
		String base64ofPass = null;
		base64ofPass = new StringBuffer()
			.append(Base64.encodeToString(rawData, 0, rawData.length, Base64.DEFAULT)).toString();
		return base64ofPass;
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.recoverypatternbackup);

        CheckBox recoveryCheckBox=(CheckBox) this.findViewById(R.id.recoverypatterncheckbox);
        EditText recoveryCodeEditText=(EditText) this.findViewById(R.id.recoveryedittext);
        // The listener receives both the checkbox and the code field, so it can change the field
        // based on the box.
        recoveryCheckBox.setOnClickListener(new RecoveryPinVisibilityListener(this,recoveryCheckBox, recoveryCodeEditText));
        
        Button confirmBtn=(Button) this.findViewById(R.id.confirmrecovery);
        Button cancelBtn=(Button) this.findViewById(R.id.cancelrecovery);
        cancelBtn.setOnClickListener(new FinishActivityListener(this));
        
        confirmBtn.setOnClickListener(new PatternRecoveryVerifyListener(this, recoveryCodeEditText));
		}

	@Override
    protected void onPause() {
            super.onPause();
    }
 
}
