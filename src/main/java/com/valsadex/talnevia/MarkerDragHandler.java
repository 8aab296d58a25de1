package com.valsadex.talnevia;

import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Reacts only when a drag finishes; the start and in-progress callbacks are left empty.
 */
final class MarkerDragHandler implements OnMarkerDragListener {
    private MapActivity activity;
    
    MarkerDragHandler(MapActivity activity) {
        this.activity = activity;
    }
	
	// Notify that the drag has began
	public void onMarkerDragStart(Marker marker) {
	}
	
	// Notify that the drag is completed
	public void onMarkerDragEnd(Marker marker) {

	    // Passes the dropped position to UpdateMarkerTask and keeps the dragged marker on the
	    // activity's positionMarker field.
	    new UpdateMarkerTask(activity, marker).execute(new LatLng[] { new LatLng(marker.b().a, marker.b().b) });
        activity.positionMarker= marker;
	}
	
	// Notify that the marker is dragging which means the position of it has been changed
	public void onMarkerDrag(Marker marker) {
	}

}
