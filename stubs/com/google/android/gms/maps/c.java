// Stand-in for Google Play services maps (com.google.android.gms.maps), which can't be had here: c (details below).
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services maps: the map object (GoogleMap) under its obfuscated name
 * com.google.android.gms.maps.c; GoogleMap extends it. No tiles are drawn: the map keeps its markers,
 * polylines, camera and map type in memory, and fires the listeners the app registers when a test
 * acts on it (clickMarker, clickMap, longClickMap, dragMarker).
 */
public class c {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private final UiSettings uiSettings = new UiSettings();
	private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2.0F, 0.0F, 0.0F);
	private int mapType = 1;
	private i pendingCallback;
	private Runnable pendingFinish;
	private m mapClickListener;
	private n mapLongClickListener;
	private GoogleMap.OnMarkerClickListener markerClickListener;
	private GoogleMap.OnMarkerDragListener markerDragListener;
	View view;

	c() {
	}

	/** clear(): removes every marker and polyline. */
	public final void c() {
		for (Marker marker : new ArrayList<Marker>(markers)) {
			marker.a();
		}
		for (Polyline polyline : new ArrayList<Polyline>(polylines)) {
			polyline.a();
		}
	}

	/** getCameraPosition() */
	public final CameraPosition b() {
		return cameraPosition;
	}

	/** getUiSettings() */
	public final UiSettings d() {
		return uiSettings;
	}

	public final UiSettings getUiSettings() {
		return uiSettings;
	}

	/** setMapType(int) */
	public final void a(int type) {
		mapType = type;
	}

	public final void setMapType(int type) {
		mapType = type;
	}

	/** addMarker(MarkerOptions) */
	public final Marker a(MarkerOptions options) {
		Marker marker = new Marker(markers, options);
		markers.add(marker);
		return marker;
	}

	public final Marker addMarker(MarkerOptions options) {
		return a(options);
	}

	/** addPolyline(PolylineOptions) */
	public final Polyline a(PolylineOptions options) {
		Polyline polyline = new Polyline(polylines, options);
		polylines.add(polyline);
		return polyline;
	}

	public final Polyline addPolyline(PolylineOptions options) {
		return a(options);
	}

	/** moveCamera(CameraUpdate): the camera is there at once; a running animation is cancelled. */
	public final void a(CameraUpdate update) {
		cancelPendingAnimation();
		cameraPosition = update.apply(cameraPosition);
	}

	/**
	 * animateCamera(CameraUpdate, durationMs, callback): the camera takes the new position and the
	 * callback's a() (onFinish) runs on the main thread once the duration has passed; a newer move
	 * cancels it (b(), onCancel).
	 */
	public final void a(CameraUpdate update, int durationMs, i callback) {
		cancelPendingAnimation();
		// The camera jumps at once, so b() returns the target before onFinish runs; Play services
		// moves it gradually over the duration.
		cameraPosition = update.apply(cameraPosition);
		if (callback != null) {
			final i finishing = callback;
			pendingCallback = callback;
			pendingFinish = new Runnable() {
				@Override
				public void run() {
					pendingCallback = null;
					pendingFinish = null;
					finishing.a();
				}
			};
			handler.postDelayed(pendingFinish, durationMs);
		}
	}

	public final void animateCamera(CameraUpdate update, int durationMs, GoogleMap.CancelableCallback callback) {
		a(update, durationMs, (i) callback);
	}

	private void cancelPendingAnimation() {
		if (pendingCallback != null) {
			i cancelled = pendingCallback;
			handler.removeCallbacks(pendingFinish);
			pendingCallback = null;
			pendingFinish = null;
			cancelled.b();
		}
	}

	public final void setOnMapClickListener(m listener) {
		mapClickListener = listener;
	}

	public final void setOnMapLongClickListener(n listener) {
		mapLongClickListener = listener;
	}

	public final void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public final void setOnMarkerDragListener(GoogleMap.OnMarkerDragListener listener) {
		markerDragListener = listener;
	}

	/** Hands a Bitmap of the map's view to the callback, on the main thread. */
	public final void snapshot(final GoogleMap.SnapshotReadyCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				int width = view != null && view.getWidth() > 0 ? view.getWidth() : 1;
				int height = view != null && view.getHeight() > 0 ? view.getHeight() : 1;
				Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				if (view != null) {
					view.draw(canvas);
				} else {
					canvas.drawColor(Color.WHITE);
				}
				callback.onSnapshotReady(bitmap);
			}
		});
	}

	// ---- for tests: read the map ----

	/** The markers now on the map, oldest first. */
	public final List<Marker> getMarkers() {
		return new ArrayList<Marker>(markers);
	}

	/** The polylines now on the map, oldest first. */
	public final List<Polyline> getPolylines() {
		return new ArrayList<Polyline>(polylines);
	}

	public final CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	public final int getMapType() {
		return mapType;
	}

	// ---- for tests: act on the map as a person would ----

	/**
	 * A tap on a marker: the marker-click listener runs; when there is none or it returns false,
	 * the map centres on the marker and shows its info window.
	 */
	public final void clickMarker(Marker marker) {
		if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
			return;
		}
		// This jumps straight to the marker, whereas Play services animates the camera there.
		a(new CameraUpdate(marker.b(), Float.NaN));
		marker.d();
	}

	/** A tap on the map away from markers: closes the info window, then the map-click listener. */
	public final void clickMap(LatLng point) {
		for (Marker marker : markers) {
			marker.hideInfoWindow();
		}
		if (mapClickListener != null) {
			mapClickListener.a();
		}
	}

	/** A long press on the map at point. */
	public final void longClickMap(LatLng point) {
		if (mapLongClickListener != null) {
			mapLongClickListener.a(point);
		}
	}

	/** A draggable marker dragged to a new point: drag start, move, drag, drag end. */
	public final void dragMarker(Marker marker, LatLng to) {
		if (!marker.isDraggable()) {
			return;
		}
		if (markerDragListener != null) {
			markerDragListener.onMarkerDragStart(marker);
		}
		marker.a(to);
		if (markerDragListener != null) {
			// onMarkerDrag fires once here; a real drag fires it repeatedly while the marker
			// moves.
			markerDragListener.onMarkerDrag(marker);
			markerDragListener.onMarkerDragEnd(marker);
		}
	}
}
