package com.valsadex.talnevia;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/*
 * handle click on a contact in the list and show it on the map
 */
final class SearchResultItemClickListener implements AdapterView.OnItemClickListener{

	private ContactsDisplay display ; 
	
	SearchResultItemClickListener(ContactsDisplay display)
	{
		this.display = display ;
	}
	/**
	 * Opens MapActivity for the clicked contact, passing its provider URI as "contacturi". Only
	 * the row id is used, not the position.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Uri uri = Uri.withAppendedPath(ContactContentProvider.CONTENT_URI, String.valueOf(id));
		
		display.startActivity(new Intent(display,MapActivity.class).putExtra("contacturi", uri));
	}
	
	
}
