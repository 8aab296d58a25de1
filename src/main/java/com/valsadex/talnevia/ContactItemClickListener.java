/*
 * Turns a clicked list row into a result: it queries the contact provider by the row id, returns
 * the name under contactname with RESULT_OK, and finishes the activity.
 */
package com.valsadex.talnevia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/*
 * handle when a item is clicked, then send data back to the parent activity
 */
final class ContactItemClickListener implements AdapterView.OnItemClickListener{

	private ContactLocationToNavigate navigate ;
	ContactItemClickListener(ContactLocationToNavigate navigate)
	{
		this.navigate = navigate ;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter's row id is appended to the provider URI to address that one contact.
		Uri uri = Uri.withAppendedPath(ContactContentProvider.CONTENT_URI, String.valueOf(id));
		Cursor nameCursor = navigate.getApplicationContext().getContentResolver().query(uri, null, null, null, null);
		// With no matching row nothing is returned and the activity stays open.
		if(nameCursor.moveToFirst())
		{
			String name = nameCursor.getString(nameCursor.getColumnIndex("name"));
			nameCursor.close();
	    	navigate.setResult(Activity.RESULT_OK, new Intent().putExtra("contactname", name));
	    	navigate.finish();
		}
	}

}
