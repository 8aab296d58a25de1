/*
 * Map screen for replaying a recorded track. onCreate sets up the layout, a map fragment, a seek
 * bar and start and stop image buttons. It then passes the activity itself to the seek bar, stop
 * and play/pause listeners, and its package-visible fields hold the points, marker and offset
 * lists, playing flag and playback task those helpers can reach. Each resume re-reads the stored
 * map type so a change made elsewhere shows on return. The static bearing helper turns two map
 * points into Location objects to get the heading between them.
 */
package com.talnevia.realtimetracking;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.common.helpers.ContactListLoader;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.valsadex.locationsaverfinal.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RealTimeNavigation extends FragmentActivity {

	final Handler handler = new Handler();
	GoogleMap map;
	SeekBar seekBar;
	List points = new ArrayList();
	int progress;
	ImageView startButton;
	ImageView stopButton;
	boolean playing = false;
	boolean trackNotLoaded = true;
	List<Integer> markers = new ArrayList<Integer>();
	List<Integer> startMarkers = new ArrayList<Integer>();
	List<Integer> seekOffsets = new ArrayList<Integer>();
	List polylines = new ArrayList();
	SwipeRefreshLayout swipeLayout;
	NavigationRouteAnimator playbackTask;
	JSONArray trackArray;

	// bearing in degrees from one point to the other
	static float bearing(RealTimeNavigation navigation, LatLng from, LatLng to) {
		// Location.bearingTo gives degrees east of true north, in the range -180 to 180.
		return toLocation(from).bearingTo(toLocation(to));
	}

	/**
	 * Wraps a LatLng in a Location with a fixed provider name so Location's bearing math can be
	 * used; only latitude and longitude are set.
	 */
	static Location toLocation(LatLng point) {
		Location loc = new Location("someLoc");
		loc.setLatitude(point.latitude);
		loc.setLongitude(point.longitude);
		return loc;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The stored index defaults to 0 when never set. Values 0 to 4 select normal, hybrid,
		// satellite, terrain and none; any other value leaves the map type as it was.
		int choice = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext()).getInt(
						"maptype", 0);
		if (choice == 0) {
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		} else if (choice == 1) {
			map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
		} else if (choice == 2) {
			map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		} else if (choice == 3) {
			map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
		} else if (choice == 4) {
			map.setMapType(GoogleMap.MAP_TYPE_NONE);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.navigationrealtimeactivity);

		seekBar = (SeekBar) findViewById(R.id.realitmeseekbar);
		// The seek bar starts disabled, and nothing in this class enables it again.
		seekBar.setEnabled(false);
		startButton = (ImageView) findViewById(R.id.startbutton);
		stopButton = (ImageView) findViewById(R.id.stopbutton);

		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_pathrealtime);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		// The refresh layout gets four holo colors, but its swipe gesture is turned off.
		swipeLayout.setEnabled(false);

		// set up the font style
		ContactListLoader
				.setDefaultFont(getApplicationContext(), "SERIF", "Roboto-Light.ttf");

		int isAvailable = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getBaseContext());

		// Any result other than 0 (success) shows the Play Services error dialog with request code
		// 1122. In that case the map and all listeners stay unset.
		if (isAvailable != 0) {
			GooglePlayServicesUtil.getErrorDialog(isAvailable, this, 1122)
					.show();
		} else {
			map = ((MapFragment) getFragmentManager().findFragmentById(
					R.id.map)).getMap();
			// getMap returns null when the map can't be created, so the screen closes rather than
			// run with no map.
			if (map == null) {
				finish();
				return;
			}
			map.getUiSettings().b(true);
			map.getUiSettings().a(true);

			// Each listener receives this activity and so shares its fields; they are attached
			// only once a map exists.
			seekBar.setOnSeekBarChangeListener(new NavigationSeekBarListener(
					this));

			stopButton.setOnClickListener(new NavigationCloseListener(this));

			startButton
					.setOnClickListener(new NavigationPlayPauseClickListener(this));
		}
	}

}
