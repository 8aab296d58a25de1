/*
 * Worker-thread task for the device-storage backup. It points the activity's backupFile at
 * TalneVia.csv in the external storage root and writes every contactlist row to it as a ten-field
 * CSV record. On success it cancels the progress dialog, shows backupok and posts FileSavedToast
 * to the main thread. Any exception in the writing step cancels the dialog and shows backuperror
 * instead.
 */
package com.valsadex.talnevia;

import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.csvreader.CsvWriter;
import com.valsadex.locationsaverfinal.R;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

final class LocalBackupTask implements Runnable {

	final BackupTargetClickListener choice;

	LocalBackupTask(BackupTargetClickListener targetListener) {
		choice = targetListener;
	}

	@Override
	public final void run() {
		ContactDatabaseHelper contactDatabaseHelper = new ContactDatabaseHelper(
				choice.dialogListener.activity);
		// An empty child name leaves the path at the external storage root itself.
		File dir = new File(Environment.getExternalStorageDirectory().getPath(), "");
		choice.dialogListener.activity.backupFile = new File(dir, "TalneVia.csv");
		if (!choice.dialogListener.activity.backupFile.exists()) {
			try {
				// A failure here is only logged; writing is still attempted, and any error from it
				// lands in the catch below.
				choice.dialogListener.activity.backupFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			CsvWriter csvWriter = new CsvWriter(choice.dialogListener.activity.backupFile
					.getPath(), ',', Charset.defaultCharset());
			contactDatabaseHelper.getReadableDatabase();
			SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
			queryBuilder.setTables("contactlist");
			Cursor c = queryBuilder.query(contactDatabaseHelper.getReadableDatabase(), null, null,
					null, null, null, null, null);
			while (c.moveToNext()) {
				String id = c.getString(0);
				String name = c.getString(1);
				String phoneNumber = c.getString(2);
				String address = c.getString(3);
				String note = c.getString(4);
				String longtitude = c.getString(5);
				String latitude = c.getString(6);
				String imagePath = c.getString(7);
				String lastTimeVisit = c.getString(8);
				String realtime = c.getString(9);
				csvWriter.writeRecord(new String[] { id, name, phoneNumber, address, note, longtitude, latitude, imagePath,
						lastTimeVisit, realtime });
			}
			csvWriter.flush();
			csvWriter.close();
			c.close();
			// Closing the helper also closes the database it opened.
			contactDatabaseHelper.close();
			choice.dialogListener.activity.progressDialog.cancel();
			choice.dialogListener.activity.showMessage(choice.dialogListener.activity
					.getString(R.string.backupok));
			Handler mainHandler = new Handler(Looper.getMainLooper());
			// The toast runnable is posted to the main looper because this code runs off the UI
			// thread.
			mainHandler.post(new FileSavedToast(this));
		} catch (Exception e) {
			choice.dialogListener.activity.progressDialog.cancel();
			choice.dialogListener.activity.showMessage(choice.dialogListener.activity
					.getString(R.string.backuperror));
		}
	}
}
