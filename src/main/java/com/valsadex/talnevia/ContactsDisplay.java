/*
 * Shows the saved contacts whose name contains the text in the launching intent's "query" extra.
 * The rows come from the contactlist table, sorted by name, and are bound to a list through
 * ContactsSearchAdapter. The cursor opened in onCreate stays with the adapter while the screen is
 * alive, and onDestroy closes it along with the database helper. A tap on a row is handled by
 * SearchResultItemClickListener.
 */
package com.valsadex.talnevia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ListView;

import com.valsadex.locationsaverfinal.R;

public class ContactsDisplay extends Activity{
	
	private ContactsSearchAdapter searchAdapter;
	
	private ContactDatabaseHelper databaseHelper;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#009788")));
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		getActionBar().setDisplayShowHomeEnabled(false);
		
		setContentView(R.layout.contactsdisplaysearch);
		
		getActionBar().setTitle(getResources().getString(R.string.contacts));
		
		ListView listView = (ListView)findViewById(R.id.contactsdisplaylistview);
		
		Intent intent = getIntent();
			
		String query = intent.getStringExtra("query");
		
		//initialize the helper class
		databaseHelper = new ContactDatabaseHelper(getApplicationContext());
		
		SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
		
		String table = "contactlist";
		
		sqLiteQueryBuilder.setTables(table);

		String[]columns = new String[]{"_ID", "name", "address", "imagepath"};
		String selections = "name like ? ";
		// The % wildcards on both sides make this a substring match, and SQLite's LIKE ignores
		// case for ASCII letters, so a query of "an" matches both "Anna" and "Dan". The text is
		// bound as an argument, so quotes in it are not read as SQL.
		String[] selectionArgs = new String[]{"%"+query+"%"};
		// There is no NOCASE collation here, so SQLite's default binary order applies and names
		// starting with an uppercase letter sort before lowercase ones.
		String sortOrder = "name asc";
		
		Cursor cursor = sqLiteQueryBuilder.query(databaseHelper.getReadableDatabase(), columns,
				selections, selectionArgs, null, null, sortOrder, null);
		
		searchAdapter = new ContactsSearchAdapter(this.getBaseContext(), cursor);
		
		listView.setAdapter(searchAdapter);
		
		listView.setOnItemClickListener(new SearchResultItemClickListener(this));
		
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter's cursor is the one opened in onCreate, so it is closed here before the
		// helper whose database it reads.
		searchAdapter.getCursor().close();
		databaseHelper.close();
	}

}
