/*
 * Resolves an address for the device position in the background, then on the main thread places
 * the current-location marker with the constructor's title. The marker text is the address when
 * one is found, otherwise the rounded coordinates. Afterwards the activity's bottom panel slides
 * in, and the new marker is kept in activity.positionMarker.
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

final class CurrentLocationMarkerTask extends AsyncTask
{

	private LatLng position;
	private MapActivity activity;
	private String title;
	
	public CurrentLocationMarkerTask(MapActivity activity, String title)
	{
		
		this.activity = activity;
		this.title = title;
	}
	
	@Override
	protected Object doInBackground(Object ...params) {
		// params[0] must be a LatLng, the position; it is kept in a field for
		// onPostExecute.
		position = (LatLng) params[0];
		double latitude = position.latitude;
		double longitude = position.longitude;
		
		String address = "";
		String[] result = new String[3];
		// getAddress is called twice with the same arguments, once for the null check and once for
		// the value. A null result keeps the empty string, so onPostExecute can call isEmpty
		// without a null check.
		if(ContactListLoader.getAddress(activity,String.valueOf(latitude),String.valueOf(longitude))!=null)
			address = ContactListLoader.getAddress(activity,String.valueOf(latitude),String.valueOf(longitude));
		result[0]=address;
		
		
		return result;
	}
	
	@Override
    protected void onPostExecute(Object object) {
		
		String[] result = (String[]) object;
		activity.locationFound = false;
		
		
		MapActivity.map.c();
		
		
		
		
		Marker currentLocationMarker;
		
		
		
		
		// With no address, the text is the longtitude label, a colon, MapActivity.round(longitude,
		// 3), a semicolon, the latitude label, a colon and the rounded latitude, so longitude
		// comes first.
		if(result[0].isEmpty())
		{
			currentLocationMarker =  MapActivity.map.a(new MarkerOptions()
			.position(position).a(title).icon(BitmapDescriptorFactory
					.fromResource(R.drawable.currentlocationicon)).b(activity.getString(R.string.longtitude)+":"+MapActivity.round(position.longitude, 3)+";"+activity.getString(R.string.latitude)+":"+MapActivity.round(position.latitude, 3)));
		}
		else
		{
			currentLocationMarker = MapActivity.map.a(new MarkerOptions().
			icon(
					BitmapDescriptorFactory.fromResource(R.drawable.currentlocationicon))
			.position(position).a(title).b(result[0]));
		}
		currentLocationMarker.a(true);
		currentLocationMarker.d();
		
		activity.bottomLayout.startAnimation(activity.slideInAnimation);
		activity.bottomLayout.setVisibility(View.VISIBLE);
		
	
		activity.positionMarker = currentLocationMarker;
	}
}
