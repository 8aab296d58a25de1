/*
 * A place search screen: a SearchView in the action bar sends queries to PlaceQueryListener, and
 * the results list shows PlacePrediction descriptions through PlaceAdapter. PlaceItemClickListener
 * handles a chosen row. The fields are package-visible because PlaceSearchTask replaces places and
 * adapter and stops refreshLayout when a search finishes.
 */
package com.valsadex.talnevia.drawpath;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import com.valsadex.talnevia.MyApp;
import com.valsadex.locationsaverfinal.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class SearchPlaces extends Activity {
    ListView resultsList;
    SwipeRefreshLayout refreshLayout;
    ArrayList places;
    PlaceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.searchplaceslayout);
        MyApp.getTracker().a("&cd",
                "searchplaces by name");
        getActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#009788")));
        getActionBar().setIcon(android.R.color.transparent);
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setTitle(
                this.getResources().getString(R.string.typeaddress));

        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_pathlistview);
        this.refreshLayout.setColorScheme(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Pull-to-refresh is off; the layout serves only as a progress spinner switched from code.
        this.refreshLayout.setEnabled(false);
        this.resultsList = (ListView) findViewById(R.id.searchlistview);

        // Starts as an empty list, so the screen shows no rows before the first search.
        this.places = new ArrayList();
        this.adapter = new PlaceAdapter(SearchPlaces.this, this.places);
        this.resultsList.setAdapter(this.adapter);
        this.resultsList.setOnItemClickListener(new PlaceItemClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_menu, menu);
        getSystemService("search");
        SearchView searchView = (SearchView) menu.findItem(R.id.search)
                .getActionView();

        searchView.setSubmitButtonEnabled(true);
        // Matches the parent width so the search field spans the action bar.
        searchView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Field searchButtonField = null;

        try {
            // Reads SearchView's private button field by reflection to replace its icon. If the
            // field is missing, searchButtonField stays null and the icon is left as it is.
            searchButtonField = SearchView.class.getDeclaredField("mSearchButton");
            searchButtonField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        ImageView imageView = null;

        try {
            // Runs only when the field was found; a failed get leaves imageView null, and the next
            // check then skips it.
            if (searchButtonField != null) imageView = (ImageView) searchButtonField.get(searchView);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        if (imageView != null) imageView.setImageResource(R.drawable.searchactionbaricon);
        searchView.setOnQueryTextListener(new PlaceQueryListener(SearchPlaces.this));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // The action bar's home/up arrow ends the screen; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onStart() {
        super.onStart();
        MyApp.getTracker().a(
                com.google.analytics.tracking.android.R.b().a());
    }
}
