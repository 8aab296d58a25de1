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

	DriveBackupTask(BackupTargetClickListener dialog) {
		choice = dialog;
	}

	@Override
	public final void run() {
		ContactDatabaseHelper contactDatabaseHelper = new ContactDatabaseHelper(
				choice.dialogListener.activity);
		try {
			FileOutputStream os = choice.dialogListener.activity.openFileOutput("talnevia.csv",
					Context.MODE_PRIVATE);
			CsvWriter csvWriter = new CsvWriter(os, ',', Charset.defaultCharset());
			SQLiteDatabase db = contactDatabaseHelper.getReadableDatabase();
			SQLiteQueryBuilder s = new SQLiteQueryBuilder();
			s.setTables("contactlist");
			Cursor c = s.query(contactDatabaseHelper.getReadableDatabase(), null, null,
					null, null, null, null, null);
			while (c.moveToNext()) {
				String wxyz = c.getString(0);
				String xg = c.getString(1);
				String vg = c.getString(2);
				String zg = c.getString(3);
				String thoigian = c.getString(4);
				String diachi = c.getString(5);
				String phone = c.getString(6);
				String haidiem = c.getString(7);
				String khoangcach = c.getString(8);
				String hagtg = c.getString(9);
				csvWriter.writeRecord(new String[] { wxyz, xg, vg, zg, thoigian, diachi, phone, haidiem,
						khoangcach, hagtg });
			}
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
