package com.valsadex.talnevia;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.csvreader.CsvReader;
import com.valsadex.locationsaverfinal.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;

/**
 * Replaces the contactlist table with the rows of a CSV backup file. It runs on a background
 * thread started by RestoreFileSelectedListener. The table is cleared and each CSV record inserted
 * inside one transaction, which is committed only when every row has gone in. On success or
 * failure it cancels the activity's progress dialog and shows a message. The activity is reached
 * through the owner chain.
 */
final class RestoreRunnable implements Runnable{
        
        private final File file;
        private RestoreFileSelectedListener owner;
        
        RestoreRunnable(RestoreFileSelectedListener owner, File file){
                     this.file = file;
                     this.owner=owner;
        }
        
        
        
        @Override
        public final void run() {
                // The helper is built with the restore activity as its Context.
                SQLiteDatabase database=new ContactDatabaseHelper(owner.owner.owner.owner.activity).getReadableDatabase();
                ContentValues contentValues=new ContentValues();
                FileInputStream inputStream = null;
                try {
                        // If the file cannot be opened, the method returns before any transaction
                        // begins, so the table is untouched; the activity is also finished.
                        inputStream = new FileInputStream(file);
                } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                       owner.owner.owner.owner.activity.showMessage(owner.owner.owner.owner.activity.getString(R.string.restoreerror) );
                       owner.owner.owner.owner.activity.progressDialog.cancel();
                       owner.owner.owner.owner.activity.finish();
                       return;
                }
                database.beginTransaction();
                // The delete belongs to the transaction below, so it is undone if the import
                // fails.
                database.delete("contactlist", null, null);
              InputStreamReader in;
              try {
                      in = new InputStreamReader(inputStream, "UTF-8");
                      CsvReader reader=new CsvReader(in);
                      while (reader.readRecord()){
                              contentValues.clear();
                              // count always ends equal to the column count, so it picks the row
                              // layout: 9 columns for older backups and 10 when a realtime value
                              // is present.
                              String []resultStrings=new String[reader.getColumnCount()];
                              int count=0;
                              for (int i=0;i<resultStrings.length;i++){
                                      resultStrings[i]=reader.get(i);
                                      count++;
                              }
                              // Column 0 is never copied. For a 9-column record, columns 1 to 8
                              // map to name through lasttimevisit in that order.
                              if (count==9){
                              contentValues.put("name", resultStrings[1]);
                              contentValues.put("phonenumber", resultStrings[2]);
                              contentValues.put("address", resultStrings[3]);
                              contentValues.put("note", resultStrings[4]);
                              contentValues.put("longtitude", resultStrings[5]);
                              contentValues.put("latitude", resultStrings[6]);
                              contentValues.put("imagepath", resultStrings[7]);
                              contentValues.put("lasttimevisit", resultStrings[8]);
                              
                              }
                              else
                              if (count==10){
                                      contentValues.put("name", resultStrings[1]);
                                      contentValues.put("phonenumber", resultStrings[2]);
                                      contentValues.put("address", resultStrings[3]);
                                      contentValues.put("note", resultStrings[4]);
                                      contentValues.put("longtitude", resultStrings[5]);
                                      contentValues.put("latitude", resultStrings[6]);
                                      contentValues.put("imagepath", resultStrings[7]);
                                      contentValues.put("lasttimevisit", resultStrings[8]);
                                      contentValues.put("realtime", resultStrings[9]);
                              }
                              // contentValues is cleared at the top of each loop, so values from
                              // one record do not carry into the next insert.
                              database.insert("contactlist", null, contentValues);
                      }
                      // Marking the transaction successful before endTransaction makes the delete
                      // and all inserts commit together.
                      database.setTransactionSuccessful();
                      database.endTransaction();
                      database.close();
                     owner.owner.owner.owner.activity.progressDialog.cancel();
                     owner.owner.owner.owner.activity.showMessage(owner.owner.owner.owner.activity.getString(R.string.restoreok));
              }
              catch (Exception e) {
                     // Ending the transaction without marking it successful rolls back the delete
                     // and any inserts, so the previous contacts remain.
                     database.endTransaction();
                     owner.owner.owner.owner.activity.progressDialog.cancel();
                 owner.owner.owner.owner.activity.finish();
                 owner.owner.owner.owner.activity.showMessage(owner.owner.owner.owner.activity.getString(R.string.restoreerror));
               }
        }
}
