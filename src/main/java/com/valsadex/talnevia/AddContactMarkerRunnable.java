/*
 * Places one named contact marker on the map from the main thread; NearbyContactsTask creates one
 * of these for each contact in range and posts it to the main looper, so the activity's map is
 * only touched on the UI thread.
 */
package com.valsadex.talnevia;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.ui.IconGenerator;

final class AddContactMarkerRunnable implements Runnable {
	 
	private NearbyContactsTask task;
	private final String name;
	private final String latitude;
	private final String longitude;
	
	AddContactMarkerRunnable(NearbyContactsTask task, String name, String latitude, String longitude)
	{
		this.task = task;
		this.name = name;
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
    @Override
    public void run() {
    	
    	final IconGenerator iconFactory = new IconGenerator(task.activity.getBaseContext());
		iconFactory.setStyle(4);
		// The coordinate strings come straight from the database row and are parsed here, so a
		// non-numeric value throws NumberFormatException on the main thread.
		task.activity.addMarker(iconFactory, name, new LatLng(Double.parseDouble(latitude),Double.parseDouble(longitude)),
				name);
	
    }
}
