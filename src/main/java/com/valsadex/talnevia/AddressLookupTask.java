/*
 * Looks up an address for a chosen map position off the main thread, then opens ContactInput with
 * that position and address so a contact can be entered there. doInBackground packs a three-slot
 * string array, and onPostExecute unpacks it into intent extras. After the screen is started,
 * onPostExecute closes the activity's progress dialog if it is still showing.
 */
package com.valsadex.talnevia;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.common.helpers.ContactListLoader;
import com.google.android.gms.maps.model.LatLng;

final class AddressLookupTask extends AsyncTask {
    
	private MapActivity activity;
	
	
	public AddressLookupTask(MapActivity activity, Context context)
	{
		
		this.activity = activity;
	}
	
    @Override
    protected Object doInBackground(Object... params) {
        LatLng location = (LatLng) params[0];
        
        double latitude = location.latitude;
        double longitude = location.longitude;
        String address = "";
        // Slot order is fixed: 0 is the address, 1 the longitude and 2 the latitude, and
        // onPostExecute reads the same indexes. A null lookup leaves the address as the empty
        // string.
        String[] result = new String[3];
        if(ContactListLoader.getAddress(activity,String.valueOf(latitude),String.valueOf(longitude))!=null)
        	address = ContactListLoader.getAddress(activity,String.valueOf(latitude),String.valueOf(longitude));
        
        result[0]=address;
		result[1]=String.valueOf(longitude);
		result[2]=String.valueOf(latitude);
		
		
		return result;
    }
 
    @Override
    protected void onPostExecute(Object object) {
        String[] result = (String[]) object;
        Bundle args = new Bundle();
		args.putString("longtitude", result[1]);
		args.putString("latitude",result[2]);
			args.putString("address", result[0]);
		args.putBoolean("currentvisit", activity.locationFound);
		Intent inputIntent = new Intent(activity, ContactInput.class);
		inputIntent.putExtras(args);
		activity.startActivity(inputIntent);
		if(activity.progressDialog.isShowing())
      {
      	activity.progressDialog.cancel();
      }
    }
}
