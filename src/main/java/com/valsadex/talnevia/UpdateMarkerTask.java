/*
 * Refreshes an existing marker for a new position. The address lookup runs in the background.
 * onPostExecute then passes the current-location string, plus either the address or the rounded
 * coordinates, to the marker given to the constructor.
 */
package com.valsadex.talnevia;

import android.os.AsyncTask;

import com.common.helpers.ContactListLoader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.valsadex.locationsaverfinal.R;

final class UpdateMarkerTask extends AsyncTask
{

	private LatLng position;
	private Marker marker;
	private MapActivity activity;
	
	 
	UpdateMarkerTask(MapActivity activity, Marker marker)
	{
		
		this.activity = activity;
		this.marker = marker;
		
	}
	
	@Override
	protected Object doInBackground(Object ...params) {
		// The cast needs the array itself to be a LatLng[], for example execute(new
		// LatLng[]{position}). A LatLng passed on its own arrives inside an Object[], and the cast
		// then throws ClassCastException.
		position = ((LatLng[]) params)[0];
		double latitude = position.latitude;
		double longitude = position.longitude;
		
		String address = "";
		String[] tempAddress = new String[3];
		if(ContactListLoader.getAddress(activity,String.valueOf(latitude),String.valueOf(longitude))!=null)
			address = ContactListLoader.getAddress(activity,String.valueOf(latitude),String.valueOf(longitude));
		tempAddress[0]=address;
		
		
		return tempAddress;
	}
	
	@Override
    protected void onPostExecute(Object object) 
	{
		String[] tempAddress = (String[]) object;
		
		if(tempAddress[0].isEmpty())
		{
			marker.a(activity.getString(R.string.currentlocation));
			marker.b(activity.getString(R.string.longtitude)+":"+MapActivity.round(position.longitude,3)+";"+activity.getString(R.string.latitude)+":"+MapActivity.round(position.latitude,3));
		}
		else
		{
			marker.a(activity.getString(R.string.currentlocation));
			marker.b(tempAddress[0]);
		}
		marker.a(true);
		marker.d();
	}
}
