/*
 * Walks the lock-pattern flows screen by screen. Each step takes the intent the app started next,
 * builds that activity from it, draws patterns or types PINs, and hands lock-screen results back
 * by hand with receiveResult. The helpers chain: setPattern opens the lock settings from the
 * drawer, taps "lockpatternset", draws the pattern twice and enters PIN 1234 twice, while start()
 * launches StartupActivity to reach the start-up lock. The tests then read the stored preferences
 * and the next started screen.
 */
package com.valsadex.talnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.haibison.android.lockpattern.util.Settings;
import com.valsadex.locationsaverfinal.R;

/** The lock pattern: set with a backup PIN, the start-up lock, forgot pattern, change, stealth mode. */
@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {

	/**
	 * Four cells by index, drawn in this order.
	 */
	private static final List<Integer> PATTERN = Arrays.asList(0, 1, 2, 5);
	private static final String STARTUP = "appstartuplockpattern";

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static Intent next() {
		// Takes and removes the oldest unread start, and returns null once none is left, which the
		// tests use to show that nothing opened.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Builds the screen the app started next, checking it is of that class. */
	private static <T extends Activity> T open(Class<T> type) {
		Intent intent = next();
		// Fails with both class names if another screen was started, or with a
		// NullPointerException if none was.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The map's left drawer row "Lock pattern". */
	private static LockPatternPreference lockSettings() {
		// Index 3 is the fourth drawer row, the position MapDrawerTest ties to
		// LockPatternPreference.
		return Fixtures.fromDrawer(3, LockPatternPreference.class);
	}

	private static void answerDialog(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		Fixtures.idle();
	}

	/** Hands the lock-pattern screen's result back to the screen that asked for it. */
	private static void answer(Activity caller, ExtendPatternActivity lock) {
		// The lock screen's own intent, result code and result data go to the caller as a result,
		// so the caller reacts as if the screen had returned.
		shadowOf(caller).receiveResult(lock.getIntent(), shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
	}

	/** Opens the lock-pattern screen the caller asked for and draws the patterns; a finished screen answers. */
	@SafeVarargs
	private static ExtendPatternActivity draw(Activity caller, List<Integer>... patterns) {
		ExtendPatternActivity lock = open(ExtendPatternActivity.class);
		for (List<Integer> pattern : patterns) {
			// Each pattern is set in turn on the same view, so two patterns act as a draw and its
			// confirmation.
			lock.getPatternView().setPattern(pattern);
		}
		// With no patterns, or with one that is refused, the screen stays open and nothing is
		// handed back.
		if (lock.isFinishing()) {
			answer(caller, lock);
		}
		return lock;
	}

	/** On the PatternSetter the app started: the pattern drawn twice; returns the backup-PIN screen. */
	private static PatternBackupActivity drawNew(List<Integer> pattern) {
		// The first draw and the confirmation both use the same pattern.
		draw(open(PatternSetter.class), pattern, pattern);
		return open(PatternBackupActivity.class);
	}

	/** Types the PIN into the field shown (first or second) and taps Next. */
	private static void pin(PatternBackupActivity backup, String pin) {
		View field = backup.findViewById(R.id.patternedittext);
		((EditText) (field != null ? field : backup.findViewById(R.id.secondpatternedittext))).setText(pin);
		backup.findViewById(R.id.nextbackupbutton).performClick();
		Fixtures.idle();
	}

	/** Backup PIN 1234 entered twice; returns the lock settings shown after. */
	private static LockPatternPreference savePin(PatternBackupActivity backup) {
		pin(backup, "1234");
		pin(backup, "1234");
		return open(LockPatternPreference.class);
	}

	private static LockPatternPreference setPattern(List<Integer> pattern) {
		LockPatternPreference settings = lockSettings();
		Fixtures.tapPreference(settings, "lockpatternset");
		return savePin(drawNew(pattern));
	}

	/** Launches the app (tutorial seen) and returns the start-up lock screen. */
	private static MainPatternLocker start() {
		prefs().edit().putBoolean("istutorialshowup", false).commit();
		Robolectric.buildActivity(StartupActivity.class).setup();
		Fixtures.idle();
		return open(MainPatternLocker.class);
	}

	@Test
	public void aPatternDrawnTwiceAndABackupPinEnteredTwiceAreStored() {
		Fixtures.tapPreference(lockSettings(), "lockpatternset");
		PatternBackupActivity backup = drawNew(PATTERN);
		// "12" is refused for its length before any PIN is kept.
		pin(backup, "12");
		assertEquals(backup.getString(R.string.pinnotlength), ShadowToast.getTextOfLatestToast());
		pin(backup, "1234");
		// A differing second entry is refused and nothing is stored; the next single "1234"
		// completes it, so the first entry is kept across the mismatch.
		pin(backup, "4321");
		assertEquals(backup.getString(R.string.wrongbackupin), ShadowToast.getTextOfLatestToast());
		assertNull(prefs().getString("patternset", null));

		pin(backup, "1234");
		assertEquals("OK", prefs().getString("patternset", null));
		// trim drops any surrounding whitespace from the stored hash before the compare.
		assertEquals("cRDtpNCeBiql5KOQsKVyrA0sAiA=", prefs().getString("pinbackup", null).trim());
		assertFalse(prefs().getAll().containsValue("1234")); // the PIN is kept hashed only
		assertEquals(LockPatternPreference.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void theStartUpLockWithNoPatternAsksForOneAndStaysOffUnlessOneIsSet() {
		LockPatternPreference settings = lockSettings();
		Fixtures.tapPreference(settings, STARTUP);
		// Without a pattern, turning on the start-up lock first asks in a dialog, and declining
		// leaves it off.
		answerDialog(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(((CheckBoxPreference) settings.findPreference(STARTUP)).isChecked());
		// Because getBoolean defaults to true here, the check passes only if false is actually
		// stored.
		assertFalse(prefs().getBoolean("isstartuppatterncheckboxenable", true));

		Fixtures.tapPreference(settings, STARTUP);
		answerDialog(AlertDialog.BUTTON_POSITIVE);
		PatternSetter setter = open(PatternSetter.class);
		// No pattern is drawn, so draw leaves the screen open; Back then finishes it, and its
		// result is handed back by hand.
		ExtendPatternActivity lock = draw(setter);
		lock.onBackPressed();
		answer(setter, lock);
		assertFalse(((CheckBoxPreference) open(LockPatternPreference.class).findPreference(STARTUP)).isChecked());
		assertFalse(prefs().getBoolean("isstartuppatterncheckboxenable", true));
	}

	@Test
	public void forgotPatternAtTheStartOpensTheMapWithTheBackupPinOnly() {
		Fixtures.tapPreference(setPattern(PATTERN), STARTUP);
		ArrayList<View> forgot = new ArrayList<>();
		// No pattern is drawn, so the lock stays open and its view tree is searched by the visible
		// text.
		draw(start()).getWindow().getDecorView().findViewsWithText(forgot, "Forgot pattern?", View.FIND_VIEWS_WITH_TEXT);
		forgot.get(0).performClick();
		PatternRecoveryActivity recovery = open(PatternRecoveryActivity.class);
		EditText field = (EditText) recovery.findViewById(R.id.recoveryedittext);

		field.setText("4321");
		recovery.findViewById(R.id.confirmrecovery).performClick();
		assertEquals(recovery.getString(R.string.wrongbackupin), ShadowToast.getTextOfLatestToast());
		// A wrong PIN only shows the toast, and no screen starts.
		assertNull(next());

		field.setText("1234");
		recovery.findViewById(R.id.confirmrecovery).performClick();
		assertEquals(MapActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void aChangedPatternReplacesTheOldOneAtTheStart() {
		List<Integer> changed = Arrays.asList(6, 3, 0, 1, 2);
		LockPatternPreference settings = setPattern(PATTERN);
		Fixtures.tapPreference(settings, STARTUP);
		Fixtures.tapPreference(settings, "lockpatternset");
		// With a pattern set, tapping "lockpatternset" again asks first, and confirming leads to
		// PatternLocker, where the old pattern has to be drawn.
		answerDialog(AlertDialog.BUTTON_POSITIVE);
		draw(open(PatternLocker.class), PATTERN);
		savePin(drawNew(changed));

		// Each start() builds a fresh StartupActivity; the old pattern no longer unlocks, so the
		// lock stays open and nothing starts.
		assertFalse(draw(start(), PATTERN).isFinishing());
		assertNull(next());
		draw(start(), changed);
		assertEquals(MapActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void inStealthModeTheHiddenPatternStillUnlocks() {
		LockPatternPreference settings = setPattern(PATTERN);
		Fixtures.tapPreference(settings, STARTUP);
		// Stealth mode is stored through the lock-pattern library's settings, which isStealthMode
		// reads back.
		Fixtures.tapPreference(settings, "invisiblelockpattern");
		assertTrue(Settings.Display.isStealthMode(RuntimeEnvironment.getApplication()));

		draw(start(), PATTERN);
		assertEquals(MapActivity.class.getName(), next().getComponent().getClassName());
	}
}
