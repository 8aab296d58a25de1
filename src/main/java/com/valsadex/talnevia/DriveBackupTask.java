/*
 * Worker-thread task for the Google Drive backup. It writes every row of the contactlist table as
 * a CSV record into talnevia.csv in the app's private files. It then assigns a newly built client
 * to the activity's driveClient, registering the activity itself with the builder, and calls that
 * client's a() unless the activity's isResolving flag is set. If opening or writing the file
 * fails, it cancels the progress dialog and shows the backuperror message.
 */
package com.valsadex.talnevia;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.csvreader.CsvWriter;
import com.valsadex.locationsaverfinal.R;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

final class DriveBackupTask implements Runnable {

	private BackupTargetClickListener choice;

	DriveBackupTask(BackupTargetClickListener targetListener) {
		choice = targetListener;
	}

	@Override
	public final void run() {
		ContactDatabaseHelper contactDatabaseHelper = new ContactDatabaseHelper(
				choice.dialogListener.activity);
		try {
			// MODE_PRIVATE replaces any earlier talnevia.csv rather than appending to it.
			FileOutputStream os = choice.dialogListener.activity.openFileOutput("talnevia.csv",
					Context.MODE_PRIVATE);
			CsvWriter csvWriter = new CsvWriter(os, ',', Charset.defaultCharset());
			SQLiteDatabase db = contactDatabaseHelper.getReadableDatabase();
			SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
			queryBuilder.setTables("contactlist");
			Cursor c = queryBuilder.query(contactDatabaseHelper.getReadableDatabase(), null, null,
					null, null, null, null, null);
			// Columns are read by position 0 to 9, so each record has ten fields in the table's
			// column order; an empty table leaves an empty file.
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
			// Flushing and closing first means the file is complete on disk before the client is
			// built.
			csvWriter.flush();
			csvWriter.close();
			c.close();
			db.close();
			choice.dialogListener.activity.driveClient = new com.google.android.gms.common.api.f(
					choice.dialogListener.activity)
					.a(com.google.android.gms.drive.a.c).a(com.google.android.gms.drive.a.b)
					.a((com.google.android.gms.common.api.g) choice.dialogListener.activity)
					.a((com.google.android.gms.common.d) choice.dialogListener.activity)
					.a();
			if (!choice.dialogListener.activity.isResolving
					&& choice.dialogListener.activity.driveClient != null) {
				choice.dialogListener.activity.driveClient.a();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			choice.dialogListener.activity.progressDialog.cancel();
			choice.dialogListener.activity.showMessage(choice.dialogListener.activity
					.getString(R.string.backuperror));
		} catch (IOException e) {
			e.printStackTrace();
			choice.dialogListener.activity.progressDialog.cancel();
			choice.dialogListener.activity.showMessage(choice.dialogListener.activity
					.getString(R.string.backuperror));
		}
	}
}
