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

	LocalBackupTask(BackupTargetClickListener dialog) {
		choice = dialog;
	}

	@Override
	public final void run() {
		ContactDatabaseHelper contactDatabaseHelper = new ContactDatabaseHelper(
				choice.dialogListener.activity);
		File dir = new File(Environment.getExternalStorageDirectory().getPath(), "");
		choice.dialogListener.activity.backupFile = new File(dir, "TalneVia.csv");
		if (!choice.dialogListener.activity.backupFile.exists()) {
			try {
				choice.dialogListener.activity.backupFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			CsvWriter csvWriter = new CsvWriter(choice.dialogListener.activity.backupFile
					.getPath(), ',', Charset.defaultCharset());
			contactDatabaseHelper.getReadableDatabase();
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
			contactDatabaseHelper.close();
			choice.dialogListener.activity.progressDialog.cancel();
			choice.dialogListener.activity.showMessage(choice.dialogListener.activity
					.getString(R.string.backupok));
			Handler mainHandler = new Handler(Looper.getMainLooper());
			mainHandler.post(new FileSavedToast(this));
		} catch (Exception e) {
			choice.dialogListener.activity.progressDialog.cancel();
			choice.dialogListener.activity.showMessage(choice.dialogListener.activity
					.getString(R.string.backuperror));
		}
	}
}
