/*
 * Same flow as the current-location marker task, but tied to the activity's swipe-to-refresh
 * indicator: the constructor turns it on, and onPostExecute turns it off once the marker is
 * placed. The address lookup runs in the background. The marker text is the address, or the
 * rounded coordinates when no address is found.
 */
package com.valsadex.talnevia;

import android.os.AsyncTask;
import android.view.View;

import com.common.helpers.ContactListLoader;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.valsadex.locationsaverfinal.R;

final class MarkerWithRefreshTask extends AsyncTask
{

	private LatLng position;
	private MapActivity activity;
	private String title;
	
	MarkerWithRefreshTask(MapActivity activity, String title)
	{
		
		this.activity = activity;
		this.title = title;
		// This runs on whatever thread creates the task. Because it changes a view, the task has
		// to be constructed on the main thread.
		activity.swipeRefreshLayout.setRefreshing(true);
	}
	
	@Override
	protected Object doInBackground(Object ...params) {
		// Expects a LatLng as element 0, the position that the marker uses later.
		position = (LatLng) params[0];
		double lat1 = position.latitude;
		double lon1 = position.longitude;
		
		String address = "";
		String[] tempAddress = new String[3];
		// A null address stays as the empty string, which onPostExecute tests with isEmpty. Only
		// slot 0 of the array is used.
		if(ContactListLoader.getAddress(activity,String.valueOf(lat1),String.valueOf(lon1))!=null)
			address = ContactListLoader.getAddress(activity,String.valueOf(lat1),String.valueOf(lon1));
		tempAddress[0]=address;
		
		
		return tempAddress;
	}
	
	@Override
    protected void onPostExecute(Object object) {
		
		String[] tempAddress = (String[]) object;
		activity.locationFound = false;
		
		
		MapActivity.map.c();
		
		
		
		
		Marker currentLocationMarker;
		
		
		
		
		// The fallback text lists longitude first and then latitude, each passed through
		// MapActivity.round with 3.
		if(tempAddress[0].isEmpty())
		{
			currentLocationMarker =  MapActivity.map.a(new MarkerOptions()
			.position(position).a(title).icon(BitmapDescriptorFactory
					.fromResource(R.drawable.currentlocationicon)).b(activity.getString(R.string.longtitude)+":"+MapActivity.round(position.longitude, 3)+";"+activity.getString(R.string.latitude)+":"+MapActivity.round(position.latitude, 3)));
		}
		else
		{
			currentLocationMarker =  MapActivity.map.a(new MarkerOptions()
			.position(position).a(title).icon(BitmapDescriptorFactory
					.fromResource(R.drawable.currentlocationicon)).b(tempAddress[0]));
		}
		currentLocationMarker.a(true);
		currentLocationMarker.d();
		
		activity.swipeRefreshLayout.setRefreshing(false);
		
		activity.bottomLayout.startAnimation(activity.slideInAnimation);
		activity.bottomLayout.setVisibility(View.VISIBLE);
		
	
		activity.positionMarker = currentLocationMarker;
	}
}
