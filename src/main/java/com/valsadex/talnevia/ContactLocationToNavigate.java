package com.valsadex.talnevia;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SearchView;

import com.valsadex.talnevia.util.IndexableListView;
import com.valsadex.locationsaverfinal.R;

import java.lang.reflect.Field;

/**
 * Lists all saved contacts sorted by name, ignoring letter case, with a fast-scroll index, and
 * hands search queries to ContactQueryTextListener.
 */
public class ContactLocationToNavigate extends Activity implements LoaderManager.LoaderCallbacks{
	//database variable to set up a database
	public ContactDatabaseHelper databaseHelper;
	//Cursor variable to cursor the table in a database
	Cursor cursor;
	//adapter to bind the rows in the database to the listview
	AllContactsAdapter contactAdapter;
	//list view to view all the contacts
	private IndexableListView listView;
	
	private SQLiteQueryBuilder queryBuilder;
	/** loader manager that manage loader*/
	private LoaderManager loaderManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 //Remove notification bar
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.navigationcontactsdisplay);
		//set the action bar color and hide its icon
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#009788")));
		getActionBar().setIcon(android.R.color.transparent);
		// enable home button, this will allow user to press on the home button 
		// to close this screen
		getActionBar().setDisplayShowHomeEnabled(true);
		//allow navigating up from the main page 
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setTitle(getResources().getString(R.string.contacts));
		
		//receive a reference to the ListView by service its unique id
		listView = (IndexableListView)findViewById(R.id.contactsdisplaylistview);
		//the android listview come with a fast scroll functionality, setting
		//a set to true will allow that functionality 
		listView.setFastScrollEnabled(true);
		//get loader  manager using getLoader Manager()
		loaderManager = getLoaderManager();
		//create or re-connect to existing loader using initiailizeLoader(),
		// first parameter is a number to reference loading
		//second parameter is a bundle containing the set of parameters
		//to be passed to Loader. 
		//third parameter indicate the Activity 
		loaderManager.initLoader(1, null, this);
		
		// The list cursor is queried directly here. The loader started above returns null, so
		// onLoadFinished never swaps in a different cursor.
		queryBuilder = new SQLiteQueryBuilder();
		queryBuilder.setTables("contactlist");
		
			//initialize the helper class
			databaseHelper = new ContactDatabaseHelper(getApplicationContext());
			//create a command to be executed to query the database
			cursor = queryBuilder.query(databaseHelper.getReadableDatabase(), 
					new String[]{"_ID", "name", "address", "imagepath"},
					null, null, null, null,"name COLLATE NOCASE asc",
					null);
		
		//This give the contactAdapter a set of data from the cursor
		contactAdapter = new AllContactsAdapter(this.getBaseContext(), cursor);
		//listview set the adapter to be the adapter for the listview
		listView.setAdapter(contactAdapter);
		//listner for the list view 
		listView.setOnItemClickListener(new ContactItemClickListener(this));
	}
	/**
	 * method called when the loadermanager creates the loader
	 * this method take the id of the loader being created and the bundle
	 * as the parameter; no loader is created, so it returns null
	 */
	
	@Override
	public Loader onCreateLoader(int id, Bundle bundle) {	
		// Returning null means LoaderManager creates no loader, so no load callbacks follow for id
		// 1.
		return null;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		//inflate the option menu layout 
		//this method takes the xml layout of the menu, inflates it
		//and add its entries to the action bar
		getMenuInflater().inflate(R.menu.options_menu, menu);
		//look up the search service
		getSystemService(Context.SEARCH_SERVICE);
		//the searchview now can set lister to when user submit query
		//and listen to when text change on screen
		SearchView searchView = (SearchView)menu.findItem(R.id.search).getActionView();
		
		//enable submit button 
		searchView.setSubmitButtonEnabled(true);
		
		searchView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// mSearchButton is a private SearchView field read through reflection so its icon can be
		// replaced. If the field is missing, searchField stays null and the icon is left as it is.
		Field searchField = null;
		try {
			searchField = SearchView.class.getDeclaredField("mSearchButton");
			// make searchButton accessible
			searchField.setAccessible(true);
		} catch (NoSuchFieldException e1) {
			e1.printStackTrace();
		}
		
		ImageView mSearchButton = null;
		try {
			// get mSearchButton object of an instance of SearchView(searchView)
			if (searchField != null) mSearchButton = (ImageView) searchField.get(searchView);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		// mSearchButton is still null here if the reflective read failed.
		if (mSearchButton != null) mSearchButton.setImageResource(R.drawable.searchactionbaricon);
		
		searchView.setOnQueryTextListener(new ContactQueryTextListener(this));
		
		return true;
	}

	
	/**
	 * method called when the loader has finished loading,
	 * it swaps the loaded cursor into the adapter
	 */
	@Override
	public void onLoadFinished(Loader loader, Object cursor) {
		// The Object parameter comes from using the raw LoaderCallbacks type; a Cursor is assumed
		// here.
		Cursor cur = (Cursor)cursor;
		contactAdapter.swapCursor(cur);
	}
	
	/**
	 * when the loader is reset
	 * this method is called and null cursor
	 */
	@Override
	public void onLoaderReset(Loader loader) {
		// Detaches the old cursor so the adapter stops reading from it after the reset.
		contactAdapter.swapCursor(null);	
	}
	
	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
	}
	
	
	public boolean onOptionsItemSelected(MenuItem item) {
	    if (item.getItemId() == android.R.id.home
	            /* check that menu was selected*/) {
	    	
			//close this activity
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	public boolean onSearchRequested(){
		// Returning false turns off the system search dialog, so only the action bar SearchView is
		// used.
		return false;
	}
	/**
	 * Fast scroll is turned on again on each resume.
	 */
	protected void onResume(){
		super.onResume();
		if(listView != null){
			listView.setFastScrollEnabled(true);
		}
	}

	/**
	 * The list's cursor and the database helper are closed when the screen goes away.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		cursor.close();
		databaseHelper.close();
	}
}
