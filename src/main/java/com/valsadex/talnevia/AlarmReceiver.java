/*
 * Backs up the contactlist table as CSV when a broadcast arrives, choosing the target from the
 * "wheretobackup" preference. For the default "Google Drive" setting it writes talnevia.csv to
 * app-private storage, then builds apiClient with this receiver registered on it and calls a() on
 * it. Its a(Bundle) override queries for the fixed backup name and hands the results to
 * DriveMetadataCallback. For the storage setting it writes TalneVia.csv to the external storage
 * root. Failures are reported through showNotification, which needs the context stored by
 * onReceive.
 */
package com.valsadex.talnevia;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.common.helpers.ContactListLoader;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SortOrder;
import com.valsadex.locationsaverfinal.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public class AlarmReceiver extends BroadcastReceiver implements
		com.google.android.gms.common.api.g,
		com.google.android.gms.common.d

{
	com.google.android.gms.common.api.e apiClient;
	/**
	 * Set at the start of onReceive; showNotification reads it, so no notice can be posted before
	 * a broadcast has been received.
	 */
	Context context;
	com.google.android.gms.drive.i newDriveFile;
	com.google.android.gms.drive.i existingDriveFile;
	private boolean connecting = false;
	final com.google.android.gms.common.api.k contentsCallback;
	final com.google.android.gms.common.api.k backupFileCallback;
	final com.google.android.gms.common.api.k metadataCallback;

	/**
	 * Each of the three callbacks is created once per receiver and holds a reference back to it.
	 */
	public AlarmReceiver() {
		backupFileCallback = new BackupFileCallback(this);
		metadataCallback = new BackupCallback(this);
		contentsCallback = new BackupDriveContentsCallback(this);
	}

	@Override
	public final void a(com.google.android.gms.common.a connectionResult) {
		// Reports the connectionfail message through showNotification, replacing any earlier
		// notice.
		showNotification(context
				.getString(R.string.connectionfail));

	}

	@Override
	public final void a(Bundle bundle) {
		// Builds a sort order and a query that matches the fixed name
		// "talnevia_backupfile_notdelete" through ContactListLoader.equalsFilter, then passes the
		// results to a new DriveMetadataCallback bound to this receiver.
		SortOrder sortOrder = new com.google.android.gms.drive.query.c()
				.a(com.google.android.gms.drive.query.d.a)
				.a();
		Query query = new com.google.android.gms.drive.query.a()
				.a(ContactListLoader.equalsFilter(com.google.android.gms.drive.query.b.a,
						"talnevia_backupfile_notdelete"))
				.a(sortOrder).a();
		com.google.android.gms.drive.a.d.a(apiClient, query).a(new DriveMetadataCallback(this));

	}

	@Override
	public final void a(int cause) {				
	}

	/**
	 * Posts with id 1, so each call replaces the previous notice instead of stacking. Tapping it
	 * opens MapActivity with the action "notificationintent" and dismisses the notice;
	 * FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent across calls.
	 */
	public final void showNotification(String statusText) {
		NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(
				this.context).setSmallIcon(R.drawable.icon_noti)
				.setContentTitle("Location Saver").setContentText(statusText);
		NotificationManager talneviaNotiManager = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent moveToAppIntent = new Intent(this.context, MapActivity.class)
				.setAction("notificationintent");

		PendingIntent pendingIntent = PendingIntent.getActivity(this.context,
				0, moveToAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notiBuilder.setContentIntent(pendingIntent);
		notiBuilder.setAutoCancel(true);
		talneviaNotiManager.notify(1, notiBuilder.build());
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		// A value other than "Google Drive" or the storage string matches neither branch, so no
		// backup is made.
		String backuplocation = settings.getString("wheretobackup",
				"Google Drive");
		if (backuplocation.equals("Google Drive")) {
			ContactDatabaseHelper contactDatabaseHelper = new ContactDatabaseHelper(
					this.context);
			
			// export the contacts to a private CSV file before connecting to Drive
			FileOutputStream exportcsvFos;
			try {
				// MODE_PRIVATE truncates any earlier export, so each run writes a full snapshot.
				exportcsvFos = this.context.openFileOutput(
						"talnevia.csv", Context.MODE_PRIVATE);
				com.csvreader.CsvWriter writer = new com.csvreader.CsvWriter(
						exportcsvFos, ',', Charset.defaultCharset());
				SQLiteDatabase db = contactDatabaseHelper.getReadableDatabase();
				SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
				queryBuilder.setTables("contactlist");
				Cursor c = queryBuilder.query(contactDatabaseHelper
						.getReadableDatabase(), null, null, null, null, null,
						null, null);
				// A null projection returns every column; only the first ten, in table order, go
				// into each CSV record, so each row becomes one line of ten comma-separated
				// fields.
				while (c.moveToNext()) {
					String[] exportcsv = new String[10];
					int count = 0;
					while (count < 10) {
						exportcsv[count] = c.getString(count);
						count++;
					}
					writer.writeRecord(exportcsv);
				}
				writer.flush();
				writer.close();
				c.close();
				db.close();
			} catch (FileNotFoundException exception) {
				exception.printStackTrace();
				this.showNotification(this.context.getString(R.string.backuperror));
				return;
			} catch (IOException e1) {
				this.showNotification(this.context.getString(R.string.backuperror));
				e1.printStackTrace();
				return;
			}
			
			// The receiver is passed twice, once cast to each of the two interfaces it implements.
			apiClient = new com.google.android.gms.common.api.f(context)
					.a(com.google.android.gms.drive.a.c).a(
							com.google.android.gms.drive.a.b)
					.a((com.google.android.gms.common.api.g) this)
					.a((com.google.android.gms.common.d) this)
					.a();

			if (apiClient != null)
				apiClient.a();

		} else if (backuplocation.equals(context.getString(R.string.storage))) {
			ContactDatabaseHelper contactDatabaseHelper = new ContactDatabaseHelper(
					this.context);
			String path = Environment.getExternalStorageDirectory().getPath();
			File dir = new File(path, "");
			File file = new File(dir, "TalneVia.csv");

			// A failed createNewFile is only logged; the writer below then opens the path itself,
			// and any error there is reported through the notification.
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			try {
				com.csvreader.CsvWriter writer = new com.csvreader.CsvWriter(
						file.getPath(), ',', Charset.defaultCharset());
				SQLiteDatabase db = contactDatabaseHelper.getReadableDatabase();
				SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
				queryBuilder.setTables("contactlist");
				Cursor c = queryBuilder.query(contactDatabaseHelper
						.getReadableDatabase(), null, null, null, null, null,
						null, null);
				while (c.moveToNext()) {
					String[] exportcsv = new String[10];
					int count = 0;
					while (count < 10) {
						exportcsv[count] = c.getString(count);
						count++;
					}
					writer.writeRecord(exportcsv);
				}
				writer.flush();
				writer.close();
				c.close();
				db.close();
			} catch (Exception exception) {
				this.showNotification(context.getString(R.string.backuperror));
			}

		}
	}

}
