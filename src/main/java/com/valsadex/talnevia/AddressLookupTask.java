package com.valsadex.talnevia;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.common.helpers.ContactListLoader;
import com.google.android.gms.maps.model.LatLng;

/**
 * Resolves the address of a point and opens ContactInput with the address and coordinates.
 */
final class AddressLookupTask extends AsyncTask {
    
	private MapActivity activity;
	
	
	public AddressLookupTask(MapActivity activity, Context context)
	{
		
		this.activity = activity;
	}
	
    @Override
    protected Object doInBackground(Object... params) {
        LatLng mLatLonglocation = (LatLng) params[0];
        
        double lat1 = mLatLonglocation.latitude;
        double lon1 = mLatLonglocation.longitude;
        String address = "";
        // Layout: [0] address or "", [1] longitude, [2] latitude, all as strings.
        String[] tempAddress = new String[3];
        // The lookup is repeated when it succeeds; null becomes "".
        if(ContactListLoader.getAddress(activity,String.valueOf(lat1),String.valueOf(lon1))!=null)
        	address = ContactListLoader.getAddress(activity,String.valueOf(lat1),String.valueOf(lon1));
        
        tempAddress[0]=address;
		tempAddress[1]=String.valueOf(lon1);
		tempAddress[2]=String.valueOf(lat1);
		
		
		return tempAddress;
    }
 
    @Override
    protected void onPostExecute(Object object) {
        String[] tempAddress2 = (String[]) object;
        Bundle args = new Bundle();
		// The "longtitude" key spelling must match what ContactInput reads.
		args.putString("longtitude", tempAddress2[1]);
		args.putString("latitude",tempAddress2[2]);
			args.putString("address", tempAddress2[0]);
		// Passes whether the point came from a current-location fix.
		args.putBoolean("currentvisit", activity.locationFound);
		Intent nhapTinTuc = new Intent((MapActivity)activity, ContactInput.class);
		nhapTinTuc.putExtras(args);
		activity.startActivity(nhapTinTuc);
		// The activity's progress dialog is closed only after the next screen is started.
		if(activity.progressDialog.isShowing())
      {
      	activity.progressDialog.cancel();
      }
    }
}
