/*
 * Restores the contactlist table from a CSV file opened on Drive. When result.b().e() passes,
 * every existing row is deleted and replaced, inside one transaction, by the rows of the file read
 * as UTF-8. The outcome is reported on the activity reached through restoreTask.owner, and its
 * progress dialog is cancelled in every outcome handled here.
 */
package com.valsadex.talnevia;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import com.valsadex.locationsaverfinal.R;

final class RestoreContactsCallback implements com.google.android.gms.common.api.k {
	private DriveRestoreRunnable restoreTask;

	RestoreContactsCallback(DriveRestoreRunnable restoreTask){
		this.restoreTask = restoreTask;
	}

	@Override
	public final void a(com.google.android.gms.common.api.j contentsResult) {
		com.google.android.gms.drive.g result = (com.google.android.gms.drive.g)contentsResult;
		if (!result.b().e()) {
			restoreTask.owner.activity.progressDialog.cancel();
			restoreTask.owner.activity.showMessage(restoreTask.owner.activity.getString(R.string.restoreerror));
			return;
		}

		SQLiteDatabase database = new ContactDatabaseHelper(restoreTask.owner.activity).getReadableDatabase();
		ContentValues values = new ContentValues();

		// All existing contacts are deleted in one transaction with the rows read, so a read failure
		// leaves the table as it was.
		database.beginTransaction();
		database.delete("contactlist", null, null);
		InputStream in = result.a().a();
		try{
			com.csvreader.CsvReader reader = new com.csvreader.CsvReader(new InputStreamReader(in,"UTF-8"));
			while(reader.readRecord()){
				values.clear();
				// The loop runs once per column of the record just read, so size always ends equal
				// to record.length; a row with 9 fields gives size 9 and takes the first branch.
				String record[] = new String[reader.getColumnCount()];
				int size = 0;
				for(int i = 0; i<record.length; i++){
					record[i] = reader.get(i);
					size += 1;
				}

				// Field 0 of each row is never stored. Fields 1 to 8 map in order to name through
				// lasttimevisit, so a row "x,Home,..." gets the name Home.
				if(size == 9){
					values.put("name", record[1]);
					values.put("phonenumber", record[2]);
					values.put("address", record[3]);
					values.put("note", record[4]);
					values.put("longtitude", record[5]);
					values.put("latitude",record[6]);
					values.put("imagepath", record[7]);
					values.put("lasttimevisit", record[8]);
				}else if(size == 10){
					values.put("name", record[1]);
					values.put("phonenumber", record[2]);
					values.put("address", record[3]);
					values.put("note", record[4]);
					values.put("longtitude", record[5]);
					values.put("latitude",record[6]);
					values.put("imagepath", record[7]);
					values.put("lasttimevisit", record[8]);
					values.put("realtime", record[9]);
				}
				// values is cleared for each row, so a row of another length inserts nothing (name is
				// NOT NULL).
				database.insert("contactlist", null, values);
			}
			// Only a transaction marked successful before endTransaction() keeps the delete and
			// the inserts; otherwise all of them are rolled back.
			database.setTransactionSuccessful();
			database.endTransaction();
			database.close();

			restoreTask.owner.activity.progressDialog.cancel();

			restoreTask.owner.activity.showMessage(restoreTask.owner.activity.getString(R.string.restoreok));

		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
			// The InputStreamReader constructor throws this for an unknown charset, before any row
			// is read.
			database.endTransaction();
			restoreTask.owner.activity.progressDialog.cancel();
			restoreTask.owner.activity.showMessage(restoreTask.owner.activity.getString(R.string.restoreerror));
		}catch(IOException e){
			e.printStackTrace();
			// An IOException while reading records can arrive after some rows were inserted;
			// ending the unmarked transaction discards those rows along with the delete.
			database.endTransaction();
			restoreTask.owner.activity.progressDialog.cancel();
			restoreTask.owner.activity.showMessage(restoreTask.owner.activity.getString(R.string.restoreerror));
		}
	}
}
