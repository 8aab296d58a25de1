/*
 * Shows a full-screen map for following a route whose directions URL, position and destination
 * arrive in the intent. onCreate starts RouteDirectionsTask with the URL and position, marks the
 * destination with a labelled icon and sets up the view pager. Each location fix goes to
 * a(Location), which keeps a single arrow marker at the latest fix and records that a fix was
 * found. run() acts as a timeout: if locationFound is still false, it reports the timeout and
 * stops listening, and onDestroy cancels it. The two static helpers take the activity as their
 * first argument.
 */
package com.valsadex.talnevia.drawpath;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.common.helpers.ContactListLoader;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;
import com.valsadex.talnevia.MyApp;
import com.valsadex.talnevia.ViewListPagerAdapter;
import com.valsadex.locationsaverfinal.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Navigation extends Activity implements
        com.google.android.gms.common.c, com.google.android.gms.common.d, com.google.android.gms.location.d,
        Runnable {
    com.google.android.gms.maps.c map;
    ViewPager navigationPager;
    Handler handler;
    final Handler mainHandler = new Handler();
    /**
     * Set from the "isanimationselected" extra; when true, the current-location button is hidden.
     */
    boolean animationSelected;
    
    ArrayList pagerItems;
    ViewListPagerAdapter pagerAdapter;
    List routePoints;
    List stepPoints;
    RouteAnimator routeAnimator;
    RouteAnimator stepAnimator;
    /**
     * This is the activity itself, so removeCallbacks in onDestroy cancels exactly the pending
     * run().
     */
    Runnable timeoutTask = this;
    /**
     * Maps step icon names to drawables and is filled once in onCreate.
     */
    Map iconMap = new HashMap();
    /**
     * Set by a fix and read by run(); no shown code resets it.
     */
    boolean locationFound = false;
    /**
     * Makes sure map.a is called with zoom 14 only on the first fix, not on every update.
     */
    boolean firstFix = true;
    private com.google.android.gms.location.d locationListener = this;
    SwipeRefreshLayout refreshLayout;
    com.google.android.gms.common.b locationClient;
    private ImageButton currentLocationButton;
    
    private com.google.android.gms.maps.model.j currentMarker;
    
    private LocationRequest locationRequest;

    /**
     * Converts both points with toLocation and returns Location.bearingTo: the initial bearing in
     * degrees east of true north, from -180 to 180. Example: (0,0) to (0,1) gives about 90.
     */
    static float bearingBetween(Navigation navigation, LatLng from, LatLng to) {
        return toLocation(from).bearingTo(toLocation(to));
    }

    // Decodes an encoded polyline string into its list of points.
    static List decodePolyline(Navigation navigation, String encoded) {
        List points = new ArrayList();
        int length = encoded.length();
        int index = 0;
        int latitude = 0;
        int longitude = 0;
        // Each point is two variable-length values, latitude then longitude. Both are deltas added
        // to running totals, so every point depends on all the points before it.
        while (index < length) {
            int shift = 0;
            int result = 0;
            int chunk;
            do {
                // Each char minus 63 gives a 6-bit chunk, and its low 5 bits are added in at a
                // growing shift; a value of 32 or more means another chunk follows. Example:
                // chunks 33 then 1 give result 1 | 1<<5 = 33.
                chunk = encoded.charAt(index++) - 63;
                result |= (chunk & 0x1f) << shift;
                shift += 5;
            } while (chunk >= 32);
            // A set low bit means negative: 33 is odd, so the delta is ~(33 >> 1) = ~16 = -17; an
            // even 34 would give +17.
            latitude += (result & 1) != 0 ? ~(result >> 1) : result >> 1;

            shift = 0;
            result = 0;
            do {
                chunk = encoded.charAt(index++) - 63;
                result |= (chunk & 0x1f) << shift;
                shift += 5;
            } while (chunk >= 32);
            longitude += (result & 1) != 0 ? ~(result >> 1) : result >> 1;

            // Totals are in units of 1e-5 degrees, so a running latitude of -17 becomes -0.00017.
            // A string that ends mid-value, or has a latitude with no longitude, makes charAt
            // throw StringIndexOutOfBoundsException.
            points.add(new LatLng(latitude / 100000.0, longitude / 100000.0));
        }
        return points;
    }

    @Override
    public final void a(Location location) {
        if (this.firstFix) {
            this.map.a(com.google.android.gms.maps.b.a(new LatLng(location.getLatitude(),
                    location.getLongitude()), 14f));
            this.firstFix = false;
        }

        // a() is called on the previous marker before the new arrow marker replaces it, so
        // currentMarker holds only the latest one.
        if (this.currentMarker != null) {
            this.currentMarker.a();
        }

        this.currentMarker = this.map.a(new MarkerOptions()
                .a(new LatLng(location.getLatitude(), location.getLongitude()))
                .a(com.google.android.gms.maps.model.b.a(R.drawable.navigationarrow)));

        // A fix stops the spinner started in onCreate and stops run() from reporting a timeout.
        this.refreshLayout.setRefreshing(false);
        this.locationFound = true;
    }

    @Override
    public final void a(com.google.android.gms.common.a arg1) {
    }

    @Override
    public final void b() {
    }

    private static Location toLocation(LatLng position) {
        // The provider name is only a label; latitude and longitude are copied from the LatLng's a
        // and b.
        Location location = new Location("someLoc");
        location.setLatitude(position.a);
        location.setLongitude(position.b);

        return location;
    }

    @Override
    public final void o_() {
        this.locationClient.a(this.locationRequest, this.locationListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate but before setContentView, which is where a window feature
        // has to be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.navigationactivity);
        MyApp.getTracker().a("&cd", "Navigation");

        // Keys are step icon names; fork-right shares the ramp-right drawable, and ramp-left
        // shares fork-left.
        this.iconMap.put("turn-sharp-left", R.drawable.turnsharpleft);
        this.iconMap.put("uturn-right", R.drawable.uturnright);
        this.iconMap.put("turn-slight-right", R.drawable.turnslightright);
        this.iconMap.put("merge", R.drawable.merge);
        this.iconMap.put("roundabout-left", R.drawable.roundaboutleft);
        this.iconMap.put("roundabout-right", R.drawable.roundaboutright);
        this.iconMap.put("uturn-left", R.drawable.uturnleft);
        this.iconMap.put("turn-slight-left", R.drawable.slightleft);
        this.iconMap.put("turn-left", R.drawable.turnleft);
        this.iconMap.put("ramp-right", R.drawable.rampright);
        this.iconMap.put("turn-right", R.drawable.turnright);
        this.iconMap.put("fork-right", R.drawable.rampright);
        this.iconMap.put("straight", R.drawable.straight);
        this.iconMap.put("fork-left", R.drawable.forkleft);
        this.iconMap.put("ferry-train", R.drawable.ferrytrain);
        this.iconMap.put("turn-sharp-right", R.drawable.turnsharpright);
        this.iconMap.put("ramp-left", R.drawable.forkleft);
        this.iconMap.put("ferry", R.drawable.ferry);
        this.iconMap.put("keep-left", R.drawable.keepleft);
        this.iconMap.put("keep-right", R.drawable.keepright);
        this.locationRequest = LocationRequest.a();
        locationRequest.a(100);
        locationRequest.a(3000L);
        locationRequest.b(2000L);

        this.locationClient = new com.google.android.gms.common.b(this, this, this);

        this.animationSelected = getIntent().getBooleanExtra("isanimationselected", false);
        currentLocationButton = (ImageButton) findViewById(R.id.currentlocation);
        if (this.animationSelected)
        	currentLocationButton.setVisibility(View.INVISIBLE);
        this.handler = new Handler();

        currentLocationButton.setOnClickListener(new RefreshClickListener(this));

        ContactListLoader.setDefaultFont(getApplicationContext(), "SERIF", "Roboto-Light.ttf");
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        this.refreshLayout.setEnabled(false);
        this.refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // A non-zero value from g.a shows the dialog it returns, under request code 1122, and
        // skips the whole else branch. Then map, pagerItems and navigationPager stay null.
        int availability = com.google.android.gms.common.g.a(getBaseContext());
        if (availability != 0) {
            com.google.android.gms.common.g.a(availability,
                    this, 1122).show();
        } else {
            this.map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).a();
            map.d().b(false);
            map.d().a(true);

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

            // Stored values 0 to 4 pick normal, hybrid, satellite, terrain and none; any other
            // value leaves the map type unchanged.
            int mapTypeInt = preferences.getInt("maptype", 0);

            if (mapTypeInt == 0) {
                map.a(GoogleMap.MAP_TYPE_NORMAL);
            } else if (mapTypeInt == 1) {
                map.a(GoogleMap.MAP_TYPE_HYBRID);
            } else if (mapTypeInt == 2) {
                map.a(GoogleMap.MAP_TYPE_SATELLITE);
            } else if (mapTypeInt == 3) {
                map.a(GoogleMap.MAP_TYPE_TERRAIN);
            } else if (mapTypeInt == 4) {
                map.a(GoogleMap.MAP_TYPE_NONE);
            }

            this.pagerItems = new ArrayList();
            this.navigationPager = (ViewPager) findViewById(R.id.navigation_view_pager);
            // a(Location) and run() are the shown places that stop this spinner.
            this.refreshLayout.setRefreshing(true);
            
            this.pagerAdapter = new ViewListPagerAdapter();
            this.navigationPager.setAdapter(this.pagerAdapter);
            this.navigationPager.setOnPageChangeListener(
            		new PagerPageChangeListener(this));

            Intent intent = getIntent();
            String url = intent.getStringExtra("url");
            // "position" defaults to 0 when absent.
            new RouteDirectionsTask(this, intent.getIntExtra("position", 0)).execute(new String[]{url});

            // Both extras must be present as decimal strings; a missing one makes parseDouble
            // throw NullPointerException.
            Double destinationLatitude = Double.parseDouble(intent
                    .getStringExtra("intentlocationlatitude"));
            Double destinationLongitude = Double.parseDouble(intent
                    .getStringExtra("intentlocationlongtitude"));

            map.a(com.google.android.gms.maps.b.a(new LatLng(destinationLatitude, destinationLongitude), 150f));

            // IconGenerator renders the destination name into a bitmap. Its own anchor values are
            // passed on so the icon's anchor point sits on the destination.
            IconGenerator generator = new IconGenerator(getBaseContext());
            generator.setStyle(4);
            String markerTitle = intent.getStringExtra("intentlocationname");

            LatLng destinationLocation = new LatLng(destinationLatitude,
                    destinationLongitude);

            String destinationName = intent.getStringExtra("intentlocationname");
            MarkerOptions markerOptions = new MarkerOptions()
                    .a(com.google.android.gms.maps.model.b.a(generator.makeIcon(markerTitle)))
                    .a(destinationLocation)
                    .a(generator.getAnchorU(), generator.getAnchorV()).a(destinationName);

            com.google.android.gms.maps.model.j resultMarker = this.map.a(markerOptions);
            resultMarker.a(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        MyApp.getTracker().a(
                com.google.analytics.tracking.android.R.b().a());
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen stops the fixes the location button asked for, and its timeout.
        this.handler.removeCallbacks(this.timeoutTask);
        if (this.locationClient.c()) {
            this.locationClient.a(this.locationListener);
        }
        this.locationClient.b();
        super.onDestroy();
    }

    @Override
    public void run() {
        // Does nothing once any fix has arrived. Otherwise it shows the timeout toast and stops
        // the spinner; when locationClient.c() is true, it also passes the listener to
        // locationClient.a and calls b().
        if (!this.locationFound) {
            Toast.makeText(this, getString(R.string.timeout), Toast.LENGTH_SHORT).show();
            this.refreshLayout.setRefreshing(false);

            if (this.locationClient.c()) {
                this.locationClient.a(this.locationListener);
                this.locationClient.b();
            }
        }
    }
}
