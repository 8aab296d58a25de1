/*
 * Lets the user pick a route from an origin to a fixed destination given in the launching intent,
 * and hands the fetching to RouteFetchTask. The origin starts as the device location. It can be
 * replaced by a saved contact (request code 0, read from the contactlist table) or by a searched
 * place (request code 1, resolved through PlaceDetailsHandler). Mode buttons and new origins all
 * lead to the same fetch from currentLatLng, and a non-null routeTask keeps those paths from
 * starting a second fetch. The listener classes built in onCreate get this activity and work on
 * its package-visible fields.
 */
package com.valsadex.talnevia.drawpath;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.valsadex.locationsaverfinal.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DrawPathOption extends Activity implements
        View.OnClickListener, com.google.android.gms.common.c, com.google.android.gms.common.d,
        com.google.android.gms.location.d {

    public static int searchState = 0;
    Activity activity = this;
    ListView optionsListView;
    private ImageView carButton;
    private ImageView bicycleButton;
    private ImageView footButton;
    private LinearLayout downViewLayout;
    private volatile Button destinationButton;
    volatile Button originButton;
    String directionsUrl;
    ArrayList routes = new ArrayList();
    /**
     * Four flags, the same count as the option labels built in onCreate.
     */
    boolean[] optionFlags = new boolean[4];
    /**
     * 1, 2 or 3, as set by the car, bicycle and foot buttons in onClick. It starts at 1 to match
     * the car button being drawn at full opacity in onCreate.
     */
    int travelMode = 1;
    String destinationName;
    SharedPreferences preferences;
    /**
     * Kept in a field so the same listener object is registered in o_() and later handed to
     * locationClient.a in a(Location).
     */
    private com.google.android.gms.location.d locationListener = this;
    private LinearLayout optionLinearLayout;
    private LocationRequest locationRequest;
    SwipeRefreshLayout swipeRefreshLayout;
    com.google.android.gms.common.b locationClient;
    HashMap optionValues = new HashMap();
    LatLng currentLatLng;
    String originText;
    volatile int direction = 0;
    ImageView downView;
    LatLng destinationLatLng;
    @Override
    public final void a(Location location) {
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        new RouteFetchTask(this).execute(new LatLng[]{currentLatLng});
        if (this.locationClient.c()) {
            this.locationClient.a(this.locationListener);
            this.locationClient.b();
        }
    }
    volatile int resultState = 0;
    @Override
    public final void a(com.google.android.gms.common.a arg1) {
    }
    SparseBooleanArray selectedOptions;
    ListView pathListView;
    RouteAdapter routeAdapter;
    RouteFetchTask routeTask;

    @Override
    public final void b() {
    }

    @Override
    public final void o_() {
        // Passes the request configured in onCreate together with this activity as the listener.
        this.locationClient.a(this.locationRequest, this.locationListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode,
            Intent data) {
        // Only RESULT_OK with request code 0 or 1 is acted on; cancelled picks and other codes
        // leave the origin as it was.
        super.onActivityResult(requestCode, responseCode, data);
        // Request 0 returns a saved contact chosen as the origin.
        if ((responseCode == RESULT_OK) && (requestCode == 0)) {
            this.resultState = 1;
            this.originText = data.getStringExtra("contactname");
            originButton.setText(originText);
            // The origin button already shows the new name before the lookup runs. If no
            // contactlist row matches, currentLatLng keeps its previous value and no fetch starts.
            com.valsadex.talnevia.ContactDatabaseHelper databaseHelper =
                    new com.valsadex.talnevia.ContactDatabaseHelper(getApplicationContext());

            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("contactlist");

            String[] selectionArgs = new String[1];
            selectionArgs[0] = originText;
            

            // The name match ignores case, and only the first matching row is read.
            Cursor selectCursor = builder.query(databaseHelper.getReadableDatabase(), null, "name = ? COLLATE NOCASE", selectionArgs, null, null,
                    null, null);
            if (selectCursor.moveToNext()) {
                String longitudeText;
                String latitudeText;
                // The column is spelled "longtitude" and must match the table; a null or
                // non-numeric value makes parseDouble throw.
                int longitudeColumn = selectCursor.getColumnIndex("longtitude");
                longitudeText = selectCursor.getString(longitudeColumn);

                int latitudeColumn = selectCursor.getColumnIndex("latitude");
                latitudeText = selectCursor.getString(latitudeColumn);

                this.currentLatLng = new LatLng(Double.parseDouble(latitudeText), Double.parseDouble(longitudeText));

                // A fetch starts only if none is running; RouteFetchTask clears routeTask when done.
                if ((currentLatLng != null) && (routeTask == null)) {
                    routeTask = new RouteFetchTask(this);
                    routeTask.execute(new LatLng[]{currentLatLng});
                }
            }
            // Closed on both the hit and the miss path, before the helper that opened the
            // database.
            selectCursor.close();

            databaseHelper.close();

        } else if ((responseCode == RESULT_OK) && (requestCode == 1)) {
            resultState = 1;
            // Only the place id comes back here. Its coordinates arrive later, when
            // PlaceDetailsHandler gets the details response, so no fetch starts in this branch.
            String placeId = data.getStringExtra("id");

            com.loopj.android.http.AsyncHttpClient httpClient = new com.loopj.android.http.AsyncHttpClient();
            // The URL is apiBase plus the details path, then placeid and key as query parameters;
            // the id is appended as received.
            String strUrl = com.common.helpers.ContactListLoader.apiBase(this) + "/maps/api/place/details/json";
            String strParam = "?placeid=" + placeId;

            strUrl += strParam;
            strUrl += "&key=YOUR_PLACES_API_KEY";

            httpClient.get(strUrl, new PlaceDetailsHandler(this));
        }

    }

    @Override
    public void onClick(View view) {

        // Views are compared by identity; any other view reaching this listener changes nothing.
        if (view == carButton) {

            travelMode = 1;

            // The chosen mode's icon goes to full opacity and the other two to half, so exactly
            // one looks selected.
            carButton.setAlpha(1.0F);
            bicycleButton.setAlpha(0.5F);
            footButton.setAlpha(0.5F);

            // Starts a fetch only if an origin is known and none is running; otherwise the
            // mode change just updates the buttons.
            if ((currentLatLng != null) && (routeTask == null)) {
                routeTask = new RouteFetchTask(this);
                routeTask.execute(new LatLng[]{currentLatLng});
            }

        } else if (view == bicycleButton) {

            travelMode = 2;

            carButton.setAlpha(0.5F);
            bicycleButton.setAlpha(1.0F);
            footButton.setAlpha(0.5F);

            if ((currentLatLng != null) && (routeTask == null)) {
                routeTask = new RouteFetchTask(this);
                routeTask.execute(new LatLng[]{currentLatLng});
            }

        } else if (view == footButton) {

            travelMode = 3;

            carButton.setAlpha(0.5F);
            bicycleButton.setAlpha(0.5F);
            footButton.setAlpha(1.0F);

            if ((currentLatLng != null) && (routeTask == null)) {
                routeTask = new RouteFetchTask(this);
                routeTask.execute(new LatLng[]{currentLatLng});
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstance);
        setContentView(R.layout.pathoptionlayout);

        originText = this.getResources().getString(R.string.yourlocationdp);

        CharSequence[] itemsArray = new CharSequence[]{
                this.getResources().getString(R.string.avoidhighway),
                this.getResources().getString(R.string.avoidtoll),
                this.getResources().getString(R.string.avoidferry),
                this.getResources().getString(R.string.aninavigation)};

        Bundle extras = getIntent().getExtras();
        // getExtras() must not be null. getDouble returns 0.0 for a missing key, so an absent
        // "longtitude" (spelled as the sender must spell it) gives longitude 0.
        Double latitude = extras.getDouble("latitude");
        Double longitude = extras.getDouble("longtitude");
        String contactName = extras.getString("contactname");
        this.destinationLatLng = new LatLng(latitude, longitude);
        this.destinationName = contactName;
        // These settings are used later by o_() when updates are requested.
        this.locationRequest = LocationRequest.a();
        locationRequest.a(100);
        locationRequest.a(4000L);
        locationRequest.b(2000L);
        this.locationClient = new com.google.android.gms.common.b(this, this, this);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.selectedOptions = new SparseBooleanArray();
        this.optionLinearLayout = (LinearLayout) findViewById(R.id.optionlinearlayout);
        // The four option labels go to OptionsDialogListener, which runs when the options row is
        // tapped.
        this.optionLinearLayout.setOnClickListener(new OptionsDialogListener(this, itemsArray));
        this.downViewLayout = (LinearLayout) findViewById(R.id.downviewlinearlayout);
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_pathlistview);
        this.swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Disabling blocks the pull gesture, while setRefreshing at the end still shows the
        // spinner as a progress indicator.
        this.swipeRefreshLayout.setEnabled(false);

        this.carButton = (ImageView) findViewById(R.id.carbutton);
        this.bicycleButton = (ImageView) findViewById(R.id.bicyclebutton);
        this.footButton = (ImageView) findViewById(R.id.footbutton);
        this.bicycleButton.setOnClickListener(this);
        this.carButton.setOnClickListener(this);
        this.footButton.setOnClickListener(this);
        this.carButton.setAlpha(1.0F);
        this.bicycleButton.setAlpha(0.5F);
        this.footButton.setAlpha(0.5F);

        this.downView = (ImageView) findViewById(R.id.downview);

        this.destinationButton = (Button) findViewById(R.id.textView1);
        this.originButton = (Button) findViewById(R.id.textView2);
        // The destination is fixed by the intent; only the origin button responds, through
        // LocationSourceClickListener.
        this.destinationButton.setEnabled(false);
        this.originButton.setEnabled(true);
        this.destinationButton.setText(this.destinationName);
        this.originButton.setText(this.originText);

        this.pathListView = (ListView) findViewById(R.id.drawpathlistview);
        this.pathListView.setOnItemClickListener(new RouteItemClickListener(this));

        findViewById(R.id.view1);
        this.originButton.setOnClickListener(new LocationSourceClickListener(this));

        this.downViewLayout.setOnClickListener(new DirectionToggleListener(this));
        downView.setOnClickListener(new NoOpClickListener(this));

        // The origin starts as "Your location", so the first fix (see a(Location)) fetches the routes.
        this.locationClient.a();
        this.swipeRefreshLayout.setRefreshing(true);
    }
}
