// Stand-in for android-lockpattern (Hai Bison) v3's LockPatternActivity, which can't be had here: a small
// pattern screen. CREATE: the pattern is drawn twice (at least 4 cells, both the same), its SHA-1 is
// saved when auto-save is on, and the result is RESULT_OK. COMPARE: the drawn pattern's SHA-1 is compared
// with the saved one; equal gives RESULT_OK, after 5 wrong tries RESULT_CANCELED. Back gives
// RESULT_CANCELED; "Forgot pattern?" sends EXTRA_PENDING_INTENT_FORGOT_PATTERN's PendingIntent.
package com.haibison.android.lockpattern;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibison.android.lockpattern.util.Settings;
import com.haibison.android.lockpattern.widget.LockPatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class LockPatternActivity extends Activity implements LockPatternView.OnPatternListener {

	public static final String ACTION_CREATE_PATTERN = LockPatternActivity.class.getName() + ".create_pattern";
	public static final String ACTION_COMPARE_PATTERN = LockPatternActivity.class.getName() + ".compare_pattern";
	public static final String EXTRA_PENDING_INTENT_FORGOT_PATTERN = LockPatternActivity.class.getName()
			+ ".pending_intent_forgot_pattern";

	private static final int MIN_CELLS = 4;
	private static final int MAX_TRIES = 5;
	/** Result after "Forgot pattern?"; the callers handle neither this nor act on it. */
	private static final int RESULT_FORGOT_PATTERN = RESULT_FIRST_USER + 2;

	private LockPatternView patternView;
	private TextView messageText;
	private List<Integer> firstPattern;
	private int tries;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Back (or any finish without an answer) gives RESULT_CANCELED.
		setResult(RESULT_CANCELED);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setPadding(pad, pad, pad, pad);
		messageText = new TextView(this);
		messageText.setGravity(Gravity.CENTER);
		messageText.setPadding(0, pad, 0, pad);
		layout.addView(messageText);
		patternView = new LockPatternView(this);
		patternView.setStealthMode(Settings.Display.isStealthMode(this));
		patternView.setOnPatternListener(this);
		layout.addView(patternView);
		if (isCompare()) {
			messageText.setText("Draw your unlock pattern");
			Button forgot = new Button(this);
			forgot.setText("Forgot pattern?");
			forgot.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					forgotPattern();
				}
			});
			layout.addView(forgot);
		} else {
			messageText.setText("Draw an unlock pattern (at least " + MIN_CELLS + " dots)");
		}
		setContentView(layout);
	}

	/** Test hook: the pattern grid (enter a pattern with setPattern(List<Integer>)). */
	public LockPatternView getPatternView() {
		return patternView;
	}

	private boolean isCompare() {
		return ACTION_COMPARE_PATTERN.equals(getIntent().getAction());
	}

	@Override
	public void onPatternDetected(List<Integer> pattern) {
		patternView.clearPattern();
		if (isCompare()) {
			String saved = Settings.Security.getPattern(this);
			if (saved != null && saved.equals(sha1(pattern))) {
				setResult(RESULT_OK);
				finish();
			} else if (++tries >= MAX_TRIES) {
				// The real library finishes with RESULT_FAILED (RESULT_FIRST_USER + 1) after the
				// last wrong try; this stub gives RESULT_CANCELED.
				setResult(RESULT_CANCELED);
				finish();
			} else {
				messageText.setText("Wrong pattern, try again");
			}
		} else if (pattern.size() < MIN_CELLS) {
			messageText.setText("Connect at least " + MIN_CELLS + " dots, try again");
		} else if (firstPattern == null) {
			firstPattern = pattern;
			messageText.setText("Draw the pattern again to confirm");
		} else if (firstPattern.equals(pattern)) {
			if (Settings.Security.isAutoSavePattern(this))
				Settings.Security.setPattern(this, sha1(pattern));
			// The real activity also returns the drawn pattern in EXTRA_PATTERN; this stub returns
			// no data.
			setResult(RESULT_OK);
			finish();
		} else {
			firstPattern = null;
			messageText.setText("The patterns differ, draw a new pattern");
		}
	}

	private void forgotPattern() {
		PendingIntent pendingIntent = getIntent().getParcelableExtra(EXTRA_PENDING_INTENT_FORGOT_PATTERN);
		if (pendingIntent != null) {
			try {
				pendingIntent.send();
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
		}
		setResult(RESULT_FORGOT_PATTERN);
		finish();
	}

	private static String sha1(List<Integer> pattern) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			byte[] cells = new byte[pattern.size()];
			for (int i = 0; i < cells.length; i++)
				cells[i] = (byte) (int) pattern.get(i);
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest(cells))
				hex.append(String.format("%02x", b & 0xff));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}
}
