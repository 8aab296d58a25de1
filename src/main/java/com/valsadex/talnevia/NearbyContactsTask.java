/*
 * Finds saved contacts within the chosen search range of a position and puts a marker for each one
 * on the map. The database scan and distance checks run in the background. The progress dialog and
 * each marker are posted to the main looper, and onPostExecute then clusters the markers and
 * closes the dialog.
 */
package com.valsadex.talnevia;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;

final class NearbyContactsTask extends AsyncTask
{

	ProgressDialog progressDialog;
	MapActivity activity;
	/**
	 * ShowProgressRunnable and AddContactMarkerRunnable read the activity and progressDialog
	 * fields through this task.
	 */
	NearbyContactsTask(MapActivity activity){ this.activity = activity; }
	
    @Override 
    protected Object doInBackground(Object ...params) 
    {
    	final LatLng currentLocation = (LatLng) params[0];
    	Handler mainHandler = new Handler(Looper.getMainLooper());
        // The dialog is created on the main thread and stored in progressDialog. This post is
        // queued ahead of the task's result message on the same looper, so the field is set before
        // onPostExecute reads it.
        mainHandler.post(new ShowProgressRunnable(this));
		
		
		SQLiteQueryBuilder queryBuilder;
		queryBuilder = new SQLiteQueryBuilder();
		final ContactDatabaseHelper contactDatabaseHelper = new ContactDatabaseHelper(activity.getApplicationContext());
		queryBuilder.setTables("contactlist");
		final SQLiteDatabase readableDB = contactDatabaseHelper.getReadableDatabase();
		
		String[] projection = {"name", "longtitude", "latitude"};
		
		Cursor cursor = queryBuilder.query(readableDB, projection, null,null,null,null, null, null);
		
		 while (cursor.moveToNext()) {   
			 	 String name = cursor.getString(cursor.getColumnIndex("name"));
				 String longitude = cursor.getString(cursor.getColumnIndex("longtitude"));
				 String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
					 
					 float myResults[] = new float[3];
					 
					 // distanceBetween writes the distance in metres to myResults[0]. For example,
					 // a contact 800 m away passes with the default range of 1000 but not with
					 // 500.
					 Location.distanceBetween(currentLocation.latitude,currentLocation.longitude, Double.parseDouble(latitude), Double.parseDouble(longitude), myResults);
					 int rangeInMetres = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getInt("rangeinmetres", 1000);
					 if(myResults[0]<rangeInMetres)
					 {
			    		 Handler markerHandler = new Handler(Looper.getMainLooper());
			             markerHandler.post(new AddContactMarkerRunnable(this, name, latitude, longitude));
					 }
		 }
		 cursor.close();
		 contactDatabaseHelper.close();

    	return null;
    }
 
    @Override
    protected void onPostExecute(Object result) 
    {
    	activity.clusterManager.cluster();
    	if(progressDialog.isShowing())
        {
        	progressDialog.cancel();
        }
    }
}
