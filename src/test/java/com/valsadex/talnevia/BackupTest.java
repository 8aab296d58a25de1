/*
 * Tests backing up the contacts and restoring them through the backup screen, which is opened as
 * the map's left drawer opens it. The @Before method seeds two contacts, and the helpers drive the
 * screen as a user would: click a button, pick a row in the dialog it opens, then wait for the
 * result toast. Drive backups are checked as files under the app's "drive-standin" folder, and
 * local backups as TalneVia.csv in external storage, by reading each CSV back and comparing it
 * with the rows in the database. The schedule tests drive TimerScheduleBackup, then read the alarm
 * it sets from Robolectric's AlarmManager shadow and the values it saves in the default
 * preferences.
 */
package com.valsadex.talnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.csvreader.CsvReader;
import com.valsadex.locationsaverfinal.R;

import ar.com.daidalos.afiledialog.FileChooserDialog;

/** Backup and restore of the contacts: to Drive, to a local CSV file, and on a schedule. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

	/**
	 * Row positions in the dialog that asks where to back up to or restore from.
	 */
	private static final int DRIVE = 0, STORAGE = 1;

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Runs before each test. The note with embedded double quotes makes the CSV round trip handle
	 * quoting, and the empty note covers an empty field. The visit columns are filled for one
	 * contact only, so backups carry both filled and unfilled values.
	 */
	@Before
	public void contacts() {
		Fixtures.insertContact("Hoan Kiem Lake", "0241", "Hang Trong, Hanoi", "by the \"turtle\" tower", 21.0288, 105.8522);
		Fixtures.insertContact("Ben Thanh Market", "0283", "Le Loi, District 1", "", 10.7725, 106.698);
		ContentValues visit = new ContentValues();
		visit.put("lasttimevisit", "2015-03-01 10:00");
		visit.put("realtime", "1425204000000");
		db().update("contactlist", visit, "name = ?", new String[] { "Hoan Kiem Lake" });
	}

	/**
	 * Field initializers run when JUnit builds the test instance, so this helper exists before
	 * contacts() runs even though it is declared below it.
	 */
	private final ContactDatabaseHelper helper = new ContactDatabaseHelper(app);

	private SQLiteDatabase db() {
		return helper.getWritableDatabase();
	}

	/** Every contact row in the order of its id, columns from the given one on (null as ""). */
	private List<List<String>> rows(int from) {
		// Ordering by _id gives a stable row order to compare with the order of the CSV records.
		Cursor cursor = db().rawQuery("select * from contactlist order by _id", null);
		List<List<String>> rows = new ArrayList<>();
		while (cursor.moveToNext()) {
			List<String> row = new ArrayList<>();
			for (int i = from; i < cursor.getColumnCount(); i++) {
				// Nulls become "" so that a column that is null in the database equals the empty
				// field the CSV reader returns for it.
				row.add(cursor.isNull(i) ? "" : cursor.getString(i));
			}
			rows.add(row);
		}
		cursor.close();
		return rows;
	}

	/**
	 * Reads every record, split on commas and decoded as UTF-8, into lists that compare with
	 * rows() through List.equals.
	 */
	private static List<List<String>> csv(File file) throws Exception {
		CsvReader reader = new CsvReader(file.getPath(), ',', StandardCharsets.UTF_8);
		List<List<String>> records = new ArrayList<>();
		while (reader.readRecord()) {
			records.add(Arrays.asList(reader.getValues()));
		}
		reader.close();
		return records;
	}

	private static List<String> sorted(String[] names) {
		// File.list() returns names in no set order, so they are sorted before they are compared.
		Arrays.sort(names);
		return Arrays.asList(names);
	}

	/** One contact removed, one edited, one added. */
	private void changeContacts() {
		// After these three changes a restore must delete the added row, put the removed one back
		// and undo the edited note.
		db().delete("contactlist", "name = ?", new String[] { "Ben Thanh Market" });
		ContentValues note = new ContentValues();
		note.put("note", "changed");
		db().update("contactlist", note, "name = ?", new String[] { "Hoan Kiem Lake" });
		Fixtures.insertContact("Bookshop", "0242", "Trang Tien, Hanoi", "open late", 21.03, 105.853);
	}

	/** The backup screen as the map's left drawer opens it. */
	private static BackupGoogleDriveActivity backupScreen() {
		// Opens the screen from the drawer's entry at position 4.
		return Fixtures.fromDrawer(4, BackupGoogleDriveActivity.class);
	}

	private void awaitToast(int message) throws InterruptedException {
		// idleUntil keeps running the looper until the toast shows; the assertion then fails with
		// the expected text if it never appeared.
		String text = app.getString(message);
		Fixtures.idleUntil(() -> ShadowToast.showedToast(text));
		assertTrue(text, ShadowToast.showedToast(text));
	}

	private void backup(BackupGoogleDriveActivity screen, int target) throws InterruptedException {
		// Clearing earlier toasts stops a backupok toast from a previous backup from ending this
		// wait at once.
		ShadowToast.reset();
		screen.findViewById(R.id.backupbutton).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(target);
		awaitToast(R.string.backupok);
	}

	/** Confirms a restore and picks its source. */
	private static void restore(BackupGoogleDriveActivity screen, int source) {
		ShadowToast.reset();
		// The first dialog asks for confirmation. Its positive button opens the source dialog,
		// which becomes the latest alert dialog only after the looper has run. The restore toast
		// is not awaited here because a storage restore first needs chooseFile.
		screen.findViewById(R.id.restorebutton).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Fixtures.idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
	}

	/** Picks the file of that name in the open file chooser and confirms it. */
	private static void chooseFile(String name) {
		// Clicks every row whose item equals the name, then confirms with the positive button of
		// the newest alert dialog.
		ListView list = ((FileChooserDialog) ShadowDialog.getLatestDialog()).getListView();
		for (int i = 0; i < list.getCount(); i++) {
			if (name.equals(list.getItemAtPosition(i))) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			}
		}
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Fixtures.idle();
	}

	private static TimerScheduleBackup scheduleScreen(BackupGoogleDriveActivity screen) {
		// Robolectric records the activity started for a result instead of launching it, so the
		// schedule screen is built from the recorded intent.
		screen.findViewById(R.id.schedulebackupbutton).performClick();
		return Robolectric.buildActivity(TimerScheduleBackup.class,
				shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
	}

	/** Clicks the button and picks the row of the dialog it opens by the text the row shows. */
	private static void choose(Activity activity, int button, String row) {
		activity.findViewById(button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The row is found by its text. A text that is not in the dialog gives index -1.
		shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(row));
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	/** The preferences a saved weekly schedule leaves, with the toggle off. */
	private void savedSchedule(long firstTime, String target) {
		// The first trigger time is stored under the "interval" key. The toggle test expects the
		// armed alarm to start at this value and to repeat every seven days for "Weekly".
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("texttodisplay", "7:30 Weekly on Tuesday")
				.putString("repeatcycle", "Weekly").putLong("interval", firstTime)
				.putString("wheretobackup", target).putBoolean("istogglebuttoncheck", false).commit();
	}

	@Test
	public void aDriveBackupWritesEveryColumnAndASecondOneUpdatesTheSameFile() throws Exception {
		BackupGoogleDriveActivity screen = backupScreen();
		backup(screen, DRIVE);
		File drive = new File(app.getFilesDir(), "drive-standin");
		assertEquals(Arrays.asList("1", "1.properties"), sorted(drive.list()));
		assertEquals(rows(0), csv(new File(drive, "1")));

		changeContacts();
		backup(screen, DRIVE);
		assertEquals(Arrays.asList("1", "1.properties"), sorted(drive.list()));
		assertEquals(rows(0), csv(new File(drive, "1")));
	}

	@Test
	public void aDriveRestoreBringsTheBackedUpRowsBack() throws Exception {
		BackupGoogleDriveActivity screen = backupScreen();
		backup(screen, DRIVE);
		// The first column is left out, so the restored rows must match in every column from the
		// second on.
		List<List<String>> saved = rows(1);
		changeContacts();

		restore(screen, DRIVE);
		awaitToast(R.string.restoreok);
		assertEquals(saved, rows(1));
	}

	@Test
	public void aDriveRestoreWithoutABackupSaysSoAndKeepsTheRows() throws Exception {
		// No backup was made, so a Drive restore finds no file, shows norestorefile and leaves
		// every row unchanged.
		List<List<String>> before = rows(0);
		restore(backupScreen(), DRIVE);
		awaitToast(R.string.norestorefile);
		assertEquals(before, rows(0));
	}

	@Test
	public void aLocalBackupWritesTalneViaCsvWithEveryContact() throws Exception {
		backup(backupScreen(), STORAGE);
		assertEquals(rows(0), csv(new File(Environment.getExternalStorageDirectory(), "TalneVia.csv")));
	}

	@Test
	public void aLocalBackupChosenInTheFileChooserBringsTheRowsBack() throws Exception {
		BackupGoogleDriveActivity screen = backupScreen();
		backup(screen, STORAGE);
		List<List<String>> saved = rows(1);
		changeContacts();

		restore(screen, STORAGE);
		chooseFile("TalneVia.csv");
		awaitToast(R.string.restoreok);
		assertEquals(saved, rows(1));
	}

	@Test
	public void anUnreadableFileReportsTheFailureAndKeepsTheRows() throws Exception {
		// An empty file gives the chooser a name to list for a file that will fail to open.
		File file = new File(Environment.getExternalStorageDirectory(), "contacts.csv");
		new FileWriter(file).close();
		List<List<String>> before = rows(0);
		BackupGoogleDriveActivity screen = backupScreen();
		restore(screen, STORAGE);
		// listed, then gone: it cannot be opened (as root, taking away its read bit would not stop a read)
		file.delete();
		chooseFile("contacts.csv");
		awaitToast(R.string.restoreerror);
		assertEquals(before, rows(0));
		// After a failed read the backup screen closes itself.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aRestoreThatFailsPartwayKeepsTheContactsAsTheyWere() throws Exception {
		// a note longer than the 100,000 characters the CSV reader takes in one field
		Fixtures.insertContact("Long note", "0244", "Hang Bac, Hanoi", new String(new char[100001]).replace('\0', 'x'), 21.034, 105.852);
		BackupGoogleDriveActivity screen = backupScreen();
		// Both backups succeed with the long note; only reading it back fails.
		backup(screen, DRIVE);
		backup(screen, STORAGE);
		changeContacts();
		// Taken after the changes, so both failed restores must leave the table exactly as it was
		// before they started.
		List<List<String>> before = rows(0);

		restore(screen, DRIVE);
		awaitToast(R.string.restoreerror);
		assertEquals(before, rows(0));
		// The progress dialog must be dismissed on failure as well as on success.
		assertFalse(screen.progressDialog.isShowing());

		restore(screen, STORAGE);
		chooseFile("TalneVia.csv");
		awaitToast(R.string.restoreerror);
		assertEquals(before, rows(0));
	}

	@Test
	public void aLocalBackupWithNoStorageSaysSoAndClosesTheProgress() throws Exception {
		BackupGoogleDriveActivity screen = backupScreen();
		// Deleting the storage directory, which is empty here, stands for unmounted storage. The
		// assertion makes sure it is really gone.
		assertTrue(Environment.getExternalStorageDirectory().delete()); // no storage mounted
		ShadowToast.reset();
		screen.findViewById(R.id.backupbutton).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(STORAGE);
		awaitToast(R.string.backuperror);
		assertFalse(screen.progressDialog.isShowing());
	}

	@Test
	public void aScheduleArmsTheAlarmOnTheChosenWeekdayAtTheChosenTime() {
		BackupGoogleDriveActivity screen = backupScreen();
		TimerScheduleBackup timer = scheduleScreen(screen);
		TimePicker time = (TimePicker) timer.findViewById(R.id.timepicker);
		time.setHour(7);
		time.setMinute(30);
		choose(timer, R.id.backupto, app.getString(R.string.storage));
		choose(timer, R.id.repeatcycle, "Every week");
		choose(timer, R.id.setdate, "Tuesday");
		timer.findViewById(R.id.settime).performClick();

		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(Arrays.asList(Calendar.TUESDAY, 7, 30), Arrays.asList(at.get(Calendar.DAY_OF_WEEK),
				at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
		assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.interval);
		assertEquals(app.getString(R.string.storage),
				PreferenceManager.getDefaultSharedPreferences(app).getString("wheretobackup", null));
		assertTrue(timer.isFinishing());

		// The result is handed back by hand with the timer's own intent, because Robolectric does
		// not route it between the two activities.
		shadowOf(screen).receiveResult(timer.getIntent(), shadowOf(timer).getResultCode(), shadowOf(timer).getResultIntent());
		assertEquals("7:30 " + app.getString(R.string.weeklyon) + " Tuesday",
				((Button) screen.findViewById(R.id.schedulebackupbutton)).getText().toString());
		assertTrue(((ToggleButton) screen.findViewById(R.id.backupschedule)).isChecked());
	}

	/** Saves a schedule at the hour and minute of that time, on its weekday unless the cycle is "Every day". */
	private void schedule(Calendar at, String cycle) {
		TimerScheduleBackup timer = scheduleScreen(backupScreen());
		((TimePicker) timer.findViewById(R.id.timepicker)).setHour(at.get(Calendar.HOUR_OF_DAY));
		((TimePicker) timer.findViewById(R.id.timepicker)).setMinute(at.get(Calendar.MINUTE));
		choose(timer, R.id.repeatcycle, cycle);
		if (!cycle.equals("Every day")) {
			// Converts Calendar's Sunday=1…Saturday=7 into an index where Monday is 0 and Sunday
			// is 6. For example, Tuesday is 3, (3+5)%7 = 1, the second entry of datearray.
			choose(timer, R.id.setdate, app.getResources().getStringArray(R.array.datearray)[(at.get(Calendar.DAY_OF_WEEK) + 5) % 7]);
		}
		timer.findViewById(R.id.settime).performClick();
	}

	@Test
	public void aTimeAlreadyPastStartsTheScheduleAtItsNextTurn() {
		// One minute ago has already passed today. A daily schedule must then first fire within
		// the next day, and a weekly one on the same weekday within the next seven days, but never
		// in the past.
		Calendar past = Calendar.getInstance();
		past.add(Calendar.MINUTE, -1);
		schedule(past, "Every day");
		long start = alarms().getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
		assertTrue(start > 0 && start <= AlarmManager.INTERVAL_DAY);

		schedule(past, "Every week");
		start = alarms().getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
		assertTrue(start > 0 && start <= 7 * AlarmManager.INTERVAL_DAY);
	}

	@Test
	public void aScheduleWithoutARepeatOrADayIsRefused() {
		TimerScheduleBackup timer = scheduleScreen(backupScreen());
		// With nothing chosen the screen asks for a cycle first. With a cycle but no day, it asks
		// for the time or day instead. In both cases no alarm is set and the screen stays open.
		timer.findViewById(R.id.settime).performClick();
		assertEquals(app.getString(R.string.setcyclefirst), ShadowToast.getTextOfLatestToast());

		choose(timer, R.id.repeatcycle, "Every two weeks");
		timer.findViewById(R.id.settime).performClick();
		assertEquals(app.getString(R.string.setttimefirst), ShadowToast.getTextOfLatestToast());
		assertNull(alarms().peekNextScheduledAlarm());
		assertFalse(timer.isFinishing());
	}

	@Test
	public void theToggleOpensTheScheduleScreenArmsTheSavedScheduleAndCancelsIt() {
		BackupGoogleDriveActivity screen = backupScreen();
		// With no schedule saved yet, the toggle opens the schedule screen instead of arming
		// anything.
		screen.findViewById(R.id.backupschedule).performClick();
		assertEquals(TimerScheduleBackup.class.getName(),
				shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());

		savedSchedule(1425285000000L, "Google Drive");
		// A new backup screen is opened so that it is created after the saved schedule is in the
		// preferences. The first click arms the saved time weekly; the second cancels the alarm
		// and stores the toggle as off.
		ToggleButton toggle = (ToggleButton) backupScreen().findViewById(R.id.backupschedule);
		toggle.performClick();
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		assertEquals(Arrays.asList(1425285000000L, 7 * AlarmManager.INTERVAL_DAY),
				Arrays.asList(alarm.triggerAtTime, alarm.interval));

		toggle.performClick();
		assertNull(alarms().peekNextScheduledAlarm());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("istogglebuttoncheck", true));
	}

	@Test
	public void theAlarmBacksUpToTheChosenTargetAndItsNotificationOpensTheMap() throws Exception {
		// A first trigger time of now lets the alarm be fired at once.
		savedSchedule(System.currentTimeMillis(), "Google Drive");
		backupScreen().findViewById(R.id.backupschedule).performClick();
		alarms().fireAlarm(alarms().peekNextScheduledAlarm());
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The backup runs off the main thread, so the test waits for notification 1, which is
		// posted when the backup finishes.
		Fixtures.idleUntil(() -> shadowOf(notifications).getNotification(1) != null);

		assertEquals(rows(0), csv(new File(app.getFilesDir(), "drive-standin/1")));
		Notification notification = shadowOf(notifications).getNotification(1);
		assertEquals(app.getString(R.string.backupok), shadowOf(notification).getContentText());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MapActivity.class.getName(), open.getComponent().getClassName());

		// The target is changed after the alarm is armed. The next firing must then write the
		// local CSV, so the alarm reads the target each time it fires.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("wheretobackup", app.getString(R.string.storage)).commit();
		alarms().fireAlarm(alarms().peekNextScheduledAlarm());
		Fixtures.idle();
		assertEquals(rows(0), csv(new File(Environment.getExternalStorageDirectory(), "TalneVia.csv")));
	}
}
